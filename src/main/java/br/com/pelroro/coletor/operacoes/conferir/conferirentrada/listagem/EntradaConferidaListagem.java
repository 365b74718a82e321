/*
 * Shows the items already checked for one entry document, named by the "cod_we" extra. The
 * ViewModel loads them and a RecyclerView lists them. Tapping a row asks the ViewModel for that
 * item's details, and when the JSON arrives the detail screen opens. Its result either reloads the
 * list (code 2) or closes this screen, handing the item code back to the caller. The field
 * cod_wepdc_selecionado is shared by the row click listener and the observers. A tap sets it, and
 * opening the detail or receiving an error clears it, so only one detail request is pending at a
 * time.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirentrada.listagem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityEntradaConferidaListagemBinding;
import br.com.pelroro.coletor.operacoes.conferir.conferirentrada.detalhe.EntradaConferidaDetalhe;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.List;

import org.json.JSONObject;

public class EntradaConferidaListagem extends AppCompatActivity {

    private ActivityEntradaConferidaListagemBinding binding;
    private EntradaConferidaListagemViewModel viewModel;

    /**
     * Document code from the launching intent; it may be null. It is reused for reloads and passed
     * on to the detail screen.
     */
    private String codWE;
    /**
     * Code of the row whose details were requested. While it is non-null, further taps are
     * ignored.
     */
    private String cod_wepdc_selecionado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEntradaConferidaListagemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        codWE = getIntent().getStringExtra("cod_we");
        // The "---" placeholder is only for display; a null code is still sent to
        // carregarLancamentos below.
        binding.tvNumeroDocumento.setText(codWE != null ? codWE : "---");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Must run before carregarLancamentos, because viewModel is only assigned here and the
        // observers have to exist before the first response.
        initViewModel();
        viewModel.carregarLancamentos(codWE);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(EntradaConferidaListagemViewModel.class);

        // Observa a lista de lançamentos
        viewModel.getListaLancamentos().observe(this, lancamentos -> {
            // Both dialog buttons close the screen. Because the list LiveData keeps its last
            // value, an empty reload after code 2 also ends here.
            if (lancamentos == null || lancamentos.isEmpty()) {
                UiUtils.showQuestion(this, "Aviso", "Não existem lançamentos nesta entrada!", this::finish, this::finish);
            } else {
                // Each emission builds a new adapter, replacing every row instead of updating rows
                // in place.
                binding.recyclerView.setAdapter(new LancamentoAdapter(lancamentos));
            }
        });

        // Observa o sucesso do detalhe (JSON)
        viewModel.getDetalheProdutoJson().observe(this, jsonStr -> {
            // Opens only for a pending click and clears it, so each response is paired with the
            // row tapped for it.
            if (cod_wepdc_selecionado == null) return;
            String codSelecionado = cod_wepdc_selecionado;
            cod_wepdc_selecionado = null;
            Intent intent = new Intent(this, EntradaConferidaDetalhe.class);
            intent.putExtra("retorno", jsonStr);
            intent.putExtra("cod_wepdc", codSelecionado);
            intent.putExtra("cod_we", codWE);
            start_DetalheProduto.launch(intent);
        });

        // Observa Erros de API
        viewModel.getErroApi().observe(this, msg -> {
            // Errors from both requests arrive here. Clearing the pending code lets the user tap a
            // row again after a failed detail request.
            cod_wepdc_selecionado = null;
            UiUtils.showError(this, msg);
        });

        // Observa estado de carregamento
        viewModel.getCarregando().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
    }

    // Launcher para receber resultados do detalhe: 2 recarrega a lista, 3 devolve o item para edição
    private final ActivityResultLauncher<Intent> start_DetalheProduto =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Code 2 from the detail screen refetches the list for the same document.
                        if (result.getResultCode() == 2) {
                            viewModel.carregarLancamentos(codWE);
                        }
                        // Code 3 forwards the item code to this screen's caller with result 2, so
                        // here result 2 means "edit this item" rather than "reload".
                        if (result.getResultCode() == 3 && result.getData() != null) {
                            String codParaEditar = result.getData().getStringExtra("cod_wepdc");
                            Intent intentRetorno = new Intent();
                            intentRetorno.putExtra("cod_wepdc", codParaEditar);
                            setResult(2, intentRetorno);
                            finish();
                        }
                    });

    @Override
    public void onBackPressed() {
        // Result 1 tells the caller that the user simply went back.
        setResult(1);
        super.onBackPressed();
        finish();
    }

    /**
     * Binds each JSON object of the loaded list to one row. It keeps a reference to the list it
     * was given.
     */
    private class LancamentoAdapter extends RecyclerView.Adapter<LancamentoAdapter.ViewHolder> {
        private final List<JSONObject> dados;
        public LancamentoAdapter(List<JSONObject> dados) { this.dados = dados; }

        @NonNull @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entrada_conferida, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject item = dados.get(position);

            // optString returns an empty string for a missing key, so absent fields show as blank
            // text rather than failing.
            holder.idConf.setText(item.optString("cod_wepdc"));
            holder.codigo.setText(item.optString("scod_for_prod"));
            holder.nome.setText(item.optString("snome_prod"));
            holder.qtd.setText(item.optString("dquant_wepd"));
            holder.valorUnit.setText(item.optString("dentrada_wappd"));
            holder.unMedida.setText(item.optString("snome_um"));
            holder.desc.setText(item.optString("sdescshort_prod"));

            holder.itemView.setOnClickListener(v -> {
                // Blocks a second request while one is pending. The flag is cleared in the detail
                // observer or the error observer.
                if (cod_wepdc_selecionado != null) return;
                cod_wepdc_selecionado = item.optString("cod_wepdc");
                viewModel.consultarDetalhes(cod_wepdc_selecionado);
            });
        }

        @Override
        public int getItemCount() {
            return dados.size();
        }

        /**
         * Looks up the row's text views once per inflated view, so binding only sets text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView nome, idConf, codigo, unMedida, qtd, valorUnit, desc;
            public ViewHolder(@NonNull View v) {
                super(v);
                nome = v.findViewById(R.id.tvNomeProduto);
                idConf = v.findViewById(R.id.tvIdConferencia);
                codigo = v.findViewById(R.id.tvCodigo);
                unMedida = v.findViewById(R.id.tvUnMedida);
                qtd = v.findViewById(R.id.tvQuantidade);
                valorUnit = v.findViewById(R.id.tvValorUnit);
                desc = v.findViewById(R.id.tvDescricao);
            }
        }
    }
}
