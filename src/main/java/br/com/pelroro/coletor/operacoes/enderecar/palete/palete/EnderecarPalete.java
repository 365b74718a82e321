/*
 * Lets the user pick a unit and then one of its warehouses before addressing a pallet. onCreate
 * builds the screen, wires the two spinners and the confirm button to EnderecarPaleteViewModel,
 * observes its LiveData, and starts loading units. Choosing a unit asks the view model for that
 * unit's warehouses, and each list that arrives refills its spinner adapter. Confirming sends both
 * selections for validation, and a navigation event then opens EnderecarPalete01 with the
 * warehouse code.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeModel;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete01.EnderecarPalete01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class EnderecarPalete extends AppCompatActivity {

    private ActivityUnidadeArmazemBinding binding;
    private EnderecarPaleteViewModel viewModel;

    private ArrayAdapter<UnidadeModel> unidadeAdapter;
    private ArrayAdapter<ArmazemModel> armazemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnidadeArmazemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes, but onCreate runs again on recreation and reloads the units.
        viewModel = new ViewModelProvider(this).get(EnderecarPaleteViewModel.class);

        // setupUI must run before setupObservers, because the observers fill the adapters that
        // setupUI creates.
        setupUI();
        setupObservers();

        // Inicia carregando as unidades
        viewModel.carregarUnidades();
    }

    private void setupUI() {
        binding.tvTitulo.setText("Endereçar PALETE");
        binding.btnConfirmar.setText("AVANÇAR");

        // Each adapter is backed by its own empty ArrayList, which clear and addAll later change
        // in place. The spinner shows each item's toString().
        unidadeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new ArrayList<>());
        unidadeAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spinnerUnidade.setAdapter(unidadeAdapter);

        armazemAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new ArrayList<>());
        armazemAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        // Each unit selection, including the one the spinner makes by itself once it has items,
        // reloads the warehouse list for that unit's code.
        binding.spinnerUnidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UnidadeModel selecionada = unidadeAdapter.getItem(position);
                if (selecionada != null) {
                    // Dispara a chamada de API para buscar os armazéns correspondentes
                    viewModel.carregarArmazens(selecionada.getCodigo());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // getSelectedItem returns null when a spinner has no items, and validarNavegacao turns
        // that into an error message.
        binding.btnConfirmar.setOnClickListener(v -> {
            UnidadeModel uni = (UnidadeModel) binding.spinnerUnidade.getSelectedItem();
            ArmazemModel arm = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
            viewModel.validarNavegacao(uni, arm);
        });
    }

    private void setupObservers() {
        // The button stays disabled while a request is running, so the user cannot confirm against
        // a list that is still loading.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConfirmar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        // The adapter is cleared before the null check, so a null list leaves the spinner empty
        // rather than showing the previous units.
        viewModel.getListaUnidades().observe(this, unidades -> {
            unidadeAdapter.clear();
            if (unidades != null) {
                unidadeAdapter.addAll(unidades);
                unidadeAdapter.notifyDataSetChanged();
            }
        });

        // Repovoa os armazéns na tela
        viewModel.getListaArmazens().observe(this, armazens -> {
            armazemAdapter.clear();
            if (armazens != null) {
                armazemAdapter.addAll(armazens);
                armazemAdapter.notifyDataSetChanged();
            }
        });

        // Only codArmazem is passed on, so EnderecarPalete01 keeps its defaults for
        // sSistemaColetor ("0") and temImpressora ("N").
        viewModel.getNavigateToNext().observe(this, codArmazem -> {
            if (codArmazem != null) {
                // Tela seguinte: EnderecarPalete01
                Intent intent = new Intent(this, EnderecarPalete01.class);
                intent.putExtra("codArmazem", codArmazem);
                startActivity(intent);
            }
        });
    }
}
