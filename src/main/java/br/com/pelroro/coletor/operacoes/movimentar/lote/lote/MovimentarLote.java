/*
 * Lets the operator pick a unit and then one of its warehouses before moving on to the lot-moving
 * screen. The activity reads two hardware flags from its launching intent, creates
 * MovimentarLoteViewModel, wires both spinners and the button, and subscribes to the view model's
 * LiveData before asking it to load units. Choosing a unit triggers a warehouse load for that
 * unit. Confirming hands both selections to the view model, whose navigation event starts
 * MovimentarLote01 with the chosen warehouse code, the raw warehouse JSON and the same hardware
 * flags.
 */
package br.com.pelroro.coletor.operacoes.movimentar.lote.lote;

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
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote01.MovimentarLote01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class MovimentarLote extends AppCompatActivity {

    private ActivityUnidadeArmazemBinding binding;
    private MovimentarLoteViewModel viewModel;

    private StandardSpinnerAdapter<UnidadeModel> unidadeAdapter;
    private StandardSpinnerAdapter<ArmazemModel> armazemAdapter;

    /**
     * These defaults are kept when the launching intent lacks the extra; this screen only forwards
     * both values to the next one.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnidadeArmazemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Runs before the observers are set up, so the flags are in place by the time a navigation
        // event forwards them.
        recuperarParametrosHardware();

        viewModel = new ViewModelProvider(this).get(MovimentarLoteViewModel.class);
        setupUI();
        setupObservers();

        // Called last so the unit list observer is already registered when the result arrives.
        viewModel.carregarUnidades();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) {
                sistemaColetor = intent.getStringExtra("sSistemaColetor");
            }
            if (intent.hasExtra("temImpressora")) {
                temImpressora = intent.getStringExtra("temImpressora");
            }
        }
    }

    private void setupUI() {
        binding.tvTitulo.setText("Movimentar Lote");
        binding.btnConfirmar.setText("AVANÇAR");

        unidadeAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerUnidade.setAdapter(unidadeAdapter);

        armazemAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        binding.spinnerUnidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection change reloads the warehouse spinner with the chosen unit's code;
                // a null item leaves the current warehouse list in place.
                UnidadeModel selecionada = unidadeAdapter.getItem(position);
                if (selecionada != null) {
                    viewModel.carregarArmazens(selecionada.getCodigo());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.btnConfirmar.setOnClickListener(v -> {
            // Either value may be null when its spinner is empty; the view model turns that case
            // into an error message instead of navigating.
            UnidadeModel uni = (UnidadeModel) binding.spinnerUnidade.getSelectedItem();
            ArmazemModel arm = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
            viewModel.validarNavegacao(uni, arm);
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Confirming is blocked while any request is running, so a selection cannot be
            // submitted while the warehouse list is still loading.
            binding.btnConfirmar.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        viewModel.getListaUnidades().observe(this, unidades -> {
            // Clearing comes before the null check, so a null list leaves the spinner empty rather
            // than showing stale entries.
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

        viewModel.getNavigateToNext().observe(this, navData -> {
            if (navData != null) {
                // The warehouse code and raw JSON come from the view model; the hardware flags are
                // the ones read in onCreate.
                Intent intent = new Intent(this, MovimentarLote01.class);
                intent.putExtra("codArmazem", navData.codArmazem);
                intent.putExtra("listaArmazem", navData.jsonArmazens);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
            }
        });
    }
}
