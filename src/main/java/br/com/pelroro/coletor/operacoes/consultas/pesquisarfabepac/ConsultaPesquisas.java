/*
 * Lets the user search manufacturers or patients by name and returns the chosen row to the caller.
 * The tipoConsulta extra picks the mode: "0", or no extra at all, means manufacturer, and any
 * other value means patient. The search button sends the typed term to ConsultaPesquisasViewModel.
 * Its observed result list is shown as "code - name" lines and kept in resultadosRaw, so a tapped
 * position maps back to its JSON object, which retornarSelecao sends back.
 */
package br.com.pelroro.coletor.operacoes.consultas.pesquisarfabepac;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityConsultaPesquisasBinding;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConsultaPesquisas extends AppCompatActivity {

    private ActivityConsultaPesquisasBinding binding;
    private ConsultaPesquisasViewModel viewModel;
    private String tipoConsulta;
    /**
     * Holds the last list from the view model in the same order as the adapter rows, so one list
     * position indexes both.
     */
    private List<JSONObject> resultadosRaw = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaPesquisasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        tipoConsulta = getIntent().getStringExtra("tipoConsulta");
        if (tipoConsulta == null) tipoConsulta = "0";

        configurarUI();
        initViewModel();
    }

    private void configurarUI() {
        if ("0".equals(tipoConsulta)) {
            binding.tvTitulo.setText("Buscar Fabricante");
            binding.tilPesquisa.setHint("Nome do Fabricante");
        } else {
            binding.tvTitulo.setText("Buscar Paciente");
            binding.tilPesquisa.setHint("Nome do Paciente");
        }

        binding.btPesquisar.setOnClickListener(v -> {
            String termo = binding.editPesquisa.getText().toString();
            viewModel.realizarPesquisa(termo, tipoConsulta);
        });

        binding.btCancelar.setOnClickListener(v -> finish());

        binding.listViewResultados.setOnItemClickListener((parent, view, position, id) -> {
            if (position < resultadosRaw.size()) {
                JSONObject selecionado = resultadosRaw.get(position);
                retornarSelecao(selecionado);
            }
        });
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ConsultaPesquisasViewModel.class);

        // LiveData gives the latest list to a new observer, so after the activity is recreated the
        // rows are rebuilt from the view model without a new request.
        viewModel.getListaResultados().observe(this, resultados -> {
            this.resultadosRaw = resultados;
            List<String> exibicao = new ArrayList<>();
            
            for (JSONObject obj : resultados) {
                if ("0".equals(tipoConsulta)) {
                    // optString gives an empty string for a missing key, so code 12 with name ALFA
                    // shows as "12 - ALFA", and an object with neither key shows as " - ".
                    exibicao.add(obj.optString("cod_prodfab") + " - " + obj.optString("snome_prodfab"));
                } else {
                    exibicao.add(obj.optString("cod_mpac") + " - " + obj.optString("snome_mpac"));
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, R.layout.spinner_item, exibicao);
            binding.listViewResultados.setAdapter(adapter);

            // The notice is skipped when the field is empty; the field text is read when the list
            // arrives, not the term that was actually searched.
            if (resultados.isEmpty() && !binding.editPesquisa.getText().toString().isEmpty()) {
                UiUtils.showInfo(this, "Aviso", "Nenhum resultado encontrado.");
            }
        });

        viewModel.getErroApi().observe(this, msg -> UiUtils.showError(this, msg));
        
        viewModel.getCarregando().observe(this, isLoading -> 
            binding.progressBar.setVisibility(isLoading ? android.view.View.VISIBLE : android.view.View.GONE)
        );
    }

    private void retornarSelecao(JSONObject selecionado) {
        Intent intent = new Intent();
        if ("0".equals(tipoConsulta)) {
            intent.putExtra("cod_prodfab", selecionado.optString("cod_prodfab"));
            intent.putExtra("snome_prodfab", selecionado.optString("snome_prodfab"));
        } else {
            intent.putExtra("cod_mpac", selecionado.optString("cod_mpac"));
            intent.putExtra("snome_mpac", selecionado.optString("snome_mpac"));
        }
        // Result code 1, not RESULT_OK, marks a selection, so the caller has to compare against 1;
        // which pair of extra keys is filled depends on the mode.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0);
        finish();
    }
}
