/*
 * Lets the user pick a unit and then one of its warehouses, and returns both codes to the calling
 * activity. Units are requested once in onCreate; each unit selection asks the ViewModel for that
 * unit's warehouses, and the observers refill the two spinners from the lists it publishes.
 * Confirm passes the current selections to the ViewModel, which validates and stores them. On the
 * success event the activity sends back the selected codes with RESULT_OK and finishes.
 */
package br.com.pelroro.coletor.features.unidadearmazem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.StandardSpinnerAdapter;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class UnidadeArmazem extends AppCompatActivity {

    private ActivityUnidadeArmazemBinding binding;
    private UnidadeArmazemViewModel viewModel;

    private StandardSpinnerAdapter<UnidadeModel> unidadeAdapter;
    private StandardSpinnerAdapter<ArmazemModel> armazemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnidadeArmazemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(UnidadeArmazemViewModel.class);

        setupUI();
        setupObservers();
        
        // Called after setupObservers, so the published unit list reaches an observer that is
        // already registered.
        viewModel.carregarUnidades();
    }

    private void setupUI() {
        unidadeAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerUnidade.setAdapter(unidadeAdapter);

        armazemAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        binding.spinnerUnidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UnidadeModel selecionada = unidadeAdapter.getItem(position);
                if(selecionada != null) {
                    viewModel.carregarArmazens(selecionada.getCodigo());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        binding.btnConfirmar.setOnClickListener(v -> {
            // Either selection can be null when its spinner is empty; salvarSelecao rejects that
            // with an error message.
            UnidadeModel uni = (UnidadeModel) binding.spinnerUnidade.getSelectedItem();
            ArmazemModel arm = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
            viewModel.salvarSelecao(uni, arm);
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Confirm is disabled during any load, so a selection cannot be saved while a list is
            // still being fetched.
            binding.btnConfirmar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        viewModel.getFinishSuccess().observe(this, success -> {
            if (success) {
                // The selections are read again when success arrives. Each code is added as an
                // extra only if its item is not null.
                UnidadeModel uni = (UnidadeModel) binding.spinnerUnidade.getSelectedItem();
                ArmazemModel arm = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();

                Intent resultIntent = new Intent();

                if (uni != null) resultIntent.putExtra("codUnidade", uni.getCodigo());
                if (arm != null) resultIntent.putExtra("codArmazem", arm.getCodigo());

                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        viewModel.getListaUnidades().observe(this, unidades -> {
            // The old entries are cleared first, so a null list leaves the spinner empty instead
            // of keeping stale units.
            unidadeAdapter.clear();
            if (unidades != null) {
                unidadeAdapter.addAll(unidades);
                unidadeAdapter.notifyDataSetChanged();
            }
        });


        viewModel.getListaArmazens().observe(this, armazens -> {
            // The same rule applies to warehouses, which also empties the spinner when the
            // ViewModel publishes an empty list after an error.
            armazemAdapter.clear();
            if (armazens != null) {
                armazemAdapter.addAll(armazens);
                armazemAdapter.notifyDataSetChanged();
            }
        });
    }
}
