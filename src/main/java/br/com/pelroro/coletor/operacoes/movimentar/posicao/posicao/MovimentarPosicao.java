/*
 * First step of moving a single position: the user picks a unit, which loads that unit's
 * warehouses, then picks a warehouse and advances. onCreate reads the hardware extras, builds the
 * adapters and observers, and starts the unit load; from then on, unit selections drive the
 * warehouse loads. The button only asks the view model to validate. The navigation itself happens
 * in the navigateToNext observer, which passes the warehouse code, the raw warehouse JSON and the
 * hardware flags to MovimentarPosicao01. This screen is not finished when it advances, so it stays
 * on the back stack.
 */
package br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.StandardSpinnerAdapter;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeModel;
import br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao01.MovimentarPosicao01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class MovimentarPosicao extends AppCompatActivity {

    private ActivityUnidadeArmazemBinding binding;
    private MovimentarPosicaoViewModel viewModel;
    private StandardSpinnerAdapter<UnidadeModel> unidadeAdapter;
    private StandardSpinnerAdapter<ArmazemModel> armazemAdapter;

    /**
     * These defaults apply when the extras are absent and are forwarded unchanged to the next
     * step.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnidadeArmazemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Must run before navigation can happen, because the navigateToNext observer forwards
        // these two fields.
        recuperarParametrosHardware();

        viewModel = new ViewModelProvider(this).get(MovimentarPosicaoViewModel.class);

        setupUI();
        setupObservers();

        // Carrega dados
        viewModel.carregarUnidades();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void setupUI() {
        binding.tvTitulo.setText("Mover uma Posição");
        binding.btnConfirmar.setText("AVANÇAR");

        unidadeAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerUnidade.setAdapter(unidadeAdapter);

        armazemAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        // A spinner reports its first item as selected once items are added, so loading the units
        // also loads warehouses for the first unit. Each later pick reloads the list.
        binding.spinnerUnidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UnidadeModel selecionada = unidadeAdapter.getItem(position);
                if (selecionada != null) {
                    viewModel.carregarArmazens(selecionada.getCodigo());
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        binding.btnConfirmar.setOnClickListener(v -> {
            // Either selection is null when its spinner is empty, and validarNavegacao turns that
            // into an error message.
            UnidadeModel uni = (UnidadeModel) binding.spinnerUnidade.getSelectedItem();
            ArmazemModel arm = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
            viewModel.validarNavegacao(uni, arm);
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // The button is disabled during both the unit and the warehouse loads, because both
            // share one loading flag.
            binding.btnConfirmar.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> UiUtils.showError(this, msg));

        viewModel.getListaUnidades().observe(this, unidades -> {
            // Clearing first and adding only non-null lists means a null value leaves the spinner
            // empty.
            unidadeAdapter.clear();
            if (unidades != null) {
                unidadeAdapter.addAll(unidades);
                unidadeAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getListaArmazens().observe(this, armazens -> {
            armazemAdapter.clear();
            if (armazens != null) {
                armazemAdapter.addAll(armazens);
                armazemAdapter.notifyDataSetChanged();
            }
        });

        // Each confirm click sets a new NavData, delivered once, so a recreated screen does not
        // open the next step again.
        viewModel.getNavigateToNext().observe(this, navData -> {
            if (navData != null) {
                // Navega para a próxima etapa
                Intent intent = new Intent(this, MovimentarPosicao01.class);

                // Dados de Navegação
                intent.putExtra("codArmazem", navData.codArmazem);
                // This is the whole serialized response object, not only its data array. It is
                // empty if no warehouse load has succeeded yet.
                intent.putExtra("listaArmazem", navData.jsonArmazens); // JSON completo

                // Dados de Hardware
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);

                // No finish() follows, so Back returns here with the current selections.
                startActivity(intent);
            }
        });
    }
}
