/*
 * Lets the operator choose a unit and then one of its warehouses before moving a product. Units
 * load once on start, and picking a unit asks the view model for that unit's warehouses; each list
 * arriving through LiveData refills its spinner. Confirming hands the pair to the view model,
 * whose navigation event opens MovimentarProduto01 with the warehouse code, the raw warehouse JSON
 * and the extras received here. When a pendency JSON arrives, its unit and warehouse codes are
 * matched against the loaded lists to select both and confirm without operator input.
 */
package br.com.pelroro.coletor.operacoes.movimentar.produto.produto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.StandardSpinnerAdapter;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeModel;
import br.com.pelroro.coletor.operacoes.movimentar.produto.produto01.MovimentarProduto01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

/**
 * Camada View: responsável pela interface de seleção de Unidade e Armazém.
 */
public class MovimentarProduto extends AppCompatActivity {

    private ActivityUnidadeArmazemBinding binding;
    private MovimentarProdutoViewModel viewModel;

    /**
     * Both adapters start empty and are refilled only by the list observers.
     */
    private StandardSpinnerAdapter<UnidadeModel> unidadeAdapter;
    private StandardSpinnerAdapter<ArmazemModel> armazemAdapter;

    /**
     * Raw pendency JSON, kept so it can be forwarded unchanged to the next screen.
     */
    private String pendencia;
    
    /**
     * Zero-padded codes taken from the pendency. Each is emptied once matched, so automatic
     * selection happens only for the first list that contains it.
     */
    private String codUnidadePendencia = "";
    private String codArmazemPendencia = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnidadeArmazemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(MovimentarProdutoViewModel.class);

        // Extras are read first because the observers consult the pending codes. The adapters are
        // created before observers are attached because a retained view model may deliver its
        // current lists as soon as observe is called.
        recuperarExtras();
        setupUI();
        setupObservers();

        // Dispara o carregamento inicial
        viewModel.carregarUnidades();
    }

    private void recuperarExtras() {
        if (getIntent().hasExtra("pendencia")) {
            pendencia = getIntent().getStringExtra("pendencia");
            extrairDadosPendencia(pendencia);
        }
    }

    /**
     * Codes are left-padded with zeros to four characters, the same way the view model pads server
     * codes, so "7" becomes "0007" and can match; longer codes stay as they are. Any parsing error
     * leaves both codes empty and disables the automatic path.
     */
    private void extrairDadosPendencia(String jsonPendencia) {
        if (jsonPendencia == null || jsonPendencia.isEmpty()) return;
        
        try {
            org.json.JSONObject json = new org.json.JSONObject(jsonPendencia);
            if (json.has("npr_uni")) {
                codUnidadePendencia = json.optString("npr_uni").trim();
                while(codUnidadePendencia.length() < 4) codUnidadePendencia = "0" + codUnidadePendencia;
            }
            if (json.has("cod_wms")) {
                codArmazemPendencia = json.optString("cod_wms").trim();
                while(codArmazemPendencia.length() < 4) codArmazemPendencia = "0" + codArmazemPendencia;
            }
        } catch (Exception e) {}
    }

    private void setupUI() {
        binding.tvTitulo.setText("Mover Produto");
        binding.btnConfirmar.setText("AVANÇAR");

        unidadeAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerUnidade.setAdapter(unidadeAdapter);

        armazemAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        // Define o comportamento em cascata usando OnItemSelectedListener
        binding.spinnerUnidade.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                UnidadeModel selecionada = unidadeAdapter.getItem(position);
                if (selecionada != null) {
                    // This also fires when the pendency match selects a unit programmatically,
                    // which chains the unit match into the warehouse load.
                    viewModel.carregarArmazens(selecionada.getCodigo());
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                // Não faz nada se nada for selecionado
            }
        });

        binding.btnConfirmar.setOnClickListener(v -> {
            // getSelectedItem returns null when a spinner has no items, and validarNavegacao turns
            // that into an error message instead of navigating.
            UnidadeModel uni = (UnidadeModel) binding.spinnerUnidade.getSelectedItem();
            ArmazemModel arm = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
            viewModel.validarNavegacao(uni, arm);
        });
    }

    private void setupObservers() {
        // Loading
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConfirmar.setEnabled(!loading);
        });

        // Erros
        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        // Unidades Carregadas
        viewModel.getListaUnidades().observe(this, unidades -> {
            // Cleared before refilling so a reload replaces the list instead of appending to it.
            unidadeAdapter.clear();
            if (unidades != null) {
                unidadeAdapter.addAll(unidades);
                unidadeAdapter.notifyDataSetChanged();

                if (!codUnidadePendencia.isEmpty()) {
                    for (int i = 0; i < unidadeAdapter.getCount(); i++) {
                        if (unidadeAdapter.getItem(i).getCodigo().equals(codUnidadePendencia)) {
                            binding.spinnerUnidade.setSelection(i);
                            codUnidadePendencia = "";
                            break;
                        }
                    }
                }
            }
        });

        // Armazéns Carregados
        viewModel.getListaArmazens().observe(this, armazens -> {
            armazemAdapter.clear();
            if (armazens != null) {
                armazemAdapter.addAll(armazens);
                armazemAdapter.notifyDataSetChanged();

                if (!codArmazemPendencia.isEmpty()) {
                    for (int i = 0; i < armazemAdapter.getCount(); i++) {
                        if (armazemAdapter.getItem(i).getCodigo().equals(codArmazemPendencia)) {
                            binding.spinnerArmazem.setSelection(i);
                            codArmazemPendencia = "";
                            // Clicking confirm programmatically completes the pendency path: the
                            // selection just made is validated and, if both items are present,
                            // navigation follows.
                            binding.btnConfirmar.performClick();
                            break;
                        }
                    }
                }
            }
        });

        // Navegação
        viewModel.getNavigateToNext().observe(this, navData -> {
            if (navData != null) {
                Intent intent = new Intent(this, MovimentarProduto01.class);
                intent.putExtra("codArmazem", navData.codArmazem);
                intent.putExtra("listaArmazem", navData.jsonArmazens);
                // A missing pendency is forwarded as an empty string rather than null.
                intent.putExtra("pendencia", pendencia != null ? pendencia : "");
                intent.putExtra("sSistemaColetor", getIntent().getStringExtra("sSistemaColetor"));
                intent.putExtra("temImpressora", getIntent().getStringExtra("temImpressora"));
                startActivity(intent);
            }
        });
    }
}
