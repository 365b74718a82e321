/*
 * Shows the details of one entry-check record received as JSON through the Intent and lets the
 * user edit or delete it. onCreate reads the extras, wires the two buttons, attaches observers to
 * the ViewModel and fills a ListView from the first element of the JSON "data" array. Editing only
 * returns to the caller with result code 3 and the record's cod_wepdc. Deleting goes through the
 * ViewModel, and a successful response closes the screen with result code 2. Pressing back returns
 * code 1, so the caller can tell the three outcomes apart.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.detalhe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityEntradaConferidaDetalheBinding;
import br.com.pelroro.coletor.databinding.ItemDetalheColoridoBinding;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Tela de detalhe e exclusão de lançamento da conferência de entrada.
public class EntradaConferidaDetalhe extends AppCompatActivity {

    private ActivityEntradaConferidaDetalheBinding binding;
    private EntradaConferidaDetalheViewModel viewModel;

    // Dados recebidos via Intent
    private String jsonRetorno;
    private String cod_wepdc;
    private String codWe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEntradaConferidaDetalheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // The extras must be read first, because setupUI shows codWe and the button actions use
        // cod_wepdc.
        recuperarDadosIntent();
        setupUI();
        initViewModel();
        preencherLista();
    }

    /**
     * Each extra is read only if present, so absent ones stay null; setupUI shows a null codWe as
     * "---".
     */
    private void recuperarDadosIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("retorno")) jsonRetorno = intent.getStringExtra("retorno");
        if (intent.hasExtra("cod_wepdc")) cod_wepdc = intent.getStringExtra("cod_wepdc");
        if (intent.hasExtra("cod_we")) codWe = intent.getStringExtra("cod_we");
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);
        binding.tvNumeroDocumento.setText(codWe != null ? codWe : "---");

        binding.btnEditar.setOnClickListener(v -> perguntaEditarEntrada());
        binding.btnExcluir.setOnClickListener(v -> perguntaExcluirEntrada());
    }

    private void initViewModel() {
        // The ViewModel is scoped to this activity, so it outlives configuration changes and a
        // delete still in progress keeps reporting here.
        viewModel = new ViewModelProvider(this).get(EntradaConferidaDetalheViewModel.class);

        // Sucesso na Exclusão
        viewModel.getExclusaoSucesso().observe(this, sucesso -> {
            // Boolean.TRUE.equals also ignores a null value.
            if (Boolean.TRUE.equals(sucesso)) {
                // Result code 2 tells the caller the record was deleted.
                setResult(2);
                finish();
            }
        });

        // Erro
        viewModel.getErroApi().observe(this, msg -> UiUtils.showError(this, msg));

        // Carregando
        viewModel.getCarregando().observe(this, loading -> {
            // carregando starts as false in the ViewModel, so the unboxing here never meets null.
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
    }

    // --- Adapter Interno para Exibir os Detalhes ---
    private static class DetalheItem {
        /**
         * label is the caption, valor is the text taken from the JSON, and cor is a hex color
         * string for Color.parseColor.
         */
        String label, valor, cor;
        DetalheItem(String label, String valor, String cor) {
            this.label = label; this.valor = valor; this.cor = cor;
        }
    }

    private void preencherLista() {
        List<DetalheItem> lista = new ArrayList<>();
        try {
            // Only the first object of "data" is shown, and an empty array leaves the list empty
            // with no error.
            JSONArray items = new JSONObject(jsonRetorno).getJSONArray("data");
            if (items.length() > 0) {
                JSONObject d = items.getJSONObject(0);

                // optString gives an empty string for a missing key, so absent fields show blank
                // values instead of failing. The combined rows, such as Embalagem, then show just
                // "-".
                lista.add(new DetalheItem("Palete:", d.optString("cod_wpal"), "#388E3C"));
                lista.add(new DetalheItem("Código:", d.optString("scod_for_prod"), "#1976D2"));
                lista.add(new DetalheItem("Nome:", d.optString("snome_prod"), "#D32F2F"));
                lista.add(new DetalheItem("Unid. Medida:", d.optString("snome_um"), "#FFA000"));
                lista.add(new DetalheItem("Quantidade:", d.optString("dquant_wepd"), "#388E3C"));
                lista.add(new DetalheItem("Embalagem:", d.optString("cod_prodemb_ORIGINAL") + "-" + d.optString("snome_prodemb"), "#1976D2"));
                lista.add(new DetalheItem("Emb. Sec:", d.optString("demb_sec"), "#D32F2F"));
                lista.add(new DetalheItem("Preço:", d.optString("dentrada_wappd"), "#FFA000"));
                lista.add(new DetalheItem("Lote:", d.optString("slote_wepd"), "#388E3C"));
                lista.add(new DetalheItem("Série:", d.optString("sserie_wapd"), "#1976D2"));
                lista.add(new DetalheItem("Fabricante:", d.optString("cod_prodfab") + "-" + d.optString("snome_prodfab"), "#D32F2F"));
                lista.add(new DetalheItem("Dt Fabricação:", d.optString("dtfabricacao_wapd"), "#FFA000"));
                lista.add(new DetalheItem("Dt Validade:", d.optString("dtvalidade_wapd"), "#388E3C"));
                lista.add(new DetalheItem("Marca:", d.optString("spatrimonio_wepd"), "#1976D2"));
                lista.add(new DetalheItem("Descrição:", d.optString("sdescshort_prod"), "#388E3C"));
            }
        } catch (Exception e) {
            // After a parse failure the error is shown, but the adapter below is still set, with
            // any rows added before the exception.
            UiUtils.showError(this, "Erro", "Não foi possível processar os detalhes do item.");
        }

        binding.listViewDetalhes.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return lista.size(); }
            @Override public Object getItem(int i) { return lista.get(i); }
            @Override public long getItemId(int i) { return i; }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemDetalheColoridoBinding itemBinding;

                // View recycling: the binding is kept in the row's tag, so reused rows skip
                // inflation.
                if (convertView == null) {
                    itemBinding = ItemDetalheColoridoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    convertView = itemBinding.getRoot();
                    convertView.setTag(itemBinding);
                } else {
                    itemBinding = (ItemDetalheColoridoBinding) convertView.getTag();
                }

                DetalheItem item = lista.get(position);

                itemBinding.tvTitulo.setText(item.label);
                itemBinding.tvDetalhe1.setText(item.valor);

                itemBinding.tvDetalhe1.setTextColor(Color.parseColor(item.cor));
                // Each row holds a single value, so the second detail line is hidden.
                itemBinding.tvDetalhe2.setVisibility(View.GONE);

                // Rows alternate colors: positions 0, 2 and 4 are white, and 1, 3 and 5 are light
                // gray.
                itemBinding.cardRoot.setCardBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F2F2"));
                itemBinding.cardRoot.setStrokeWidth(0);

                return convertView;
            }
        });
    }

    private void perguntaEditarEntrada() {
        UiUtils.showQuestion(this, "EDITAR", "Deseja editar este lançamento?", () -> {
            Intent i = new Intent();
            i.putExtra("cod_wepdc", cod_wepdc);
            // Hands the record's cod_wepdc back to the caller with code 3; this screen changes
            // nothing itself.
            setResult(3, i);
            finish();
        }, null);
    }

    private void perguntaExcluirEntrada() {
        UiUtils.showQuestion(this, "EXCLUIR", "Esta ação é irreversível. Deseja realmente excluir este item?", () -> {
            // Deletion starts only after the user confirms, and its outcome arrives through the
            // observers set up in initViewModel.
            viewModel.excluirLancamento(cod_wepdc);
        }, null, true);
    }

    @Override
    public void onBackPressed() {
        // Result code 1 marks a plain exit with no change.
        setResult(1);
        finish();
    }
}
