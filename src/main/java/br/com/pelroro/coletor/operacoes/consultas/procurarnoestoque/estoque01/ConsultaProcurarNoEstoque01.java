/*
 * Shows where a scanned tag's product sits in stock. It reads the tag and a JSON payload from the
 * launching Intent and passes the JSON to the view model. Observers then render the header text,
 * the list of positions or an empty state, and any errors. The details button asks the view model
 * to fetch product details for the same tag. When that response arrives, the observer opens
 * ConsultaVerificarProdutoDetalhe with the raw JSON and clears the navigation value.
 */
package br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityConsultaProcurarNoEstoqueResultadoBinding;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalhe;
import br.com.pelroro.coletor.util.UiUtils;

public class ConsultaProcurarNoEstoque01 extends AppCompatActivity {

    private ActivityConsultaProcurarNoEstoqueResultadoBinding binding;
    private ConsultaProcurarNoEstoque01ViewModel viewModel;
    /**
     * Stays null when the Intent has no "etiqueta" extra; the header then keeps its layout text
     * and the details button does nothing.
     */
    private String etiquetaAtual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaProcurarNoEstoqueResultadoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewModel = new ViewModelProvider(this).get(ConsultaProcurarNoEstoque01ViewModel.class);

        setupUI();
        // Both observers and the list's layout manager exist before processarDados publishes
        // anything, so the first list emission has a configured RecyclerView to fill.
        setupObservers();

        // Recupera a ETQ e o JSON vindos da tela anterior
        etiquetaAtual = getIntent().getStringExtra("etiqueta");
        String detalheJson = getIntent().getStringExtra("detalhe");

        // Without a payload no list is ever published, so neither branch of the list observer runs
        // and both views keep their inflated visibility.
        if (detalheJson != null) {
            viewModel.processarDados(detalheJson);
        } else {
            UiUtils.showError(this, "Nenhum dado recebido para exibição.");
        }

        if (etiquetaAtual != null) {
            binding.tvEtiquetaTopo.setText("ETQ: " + etiquetaAtual);
        }
    }

    private void setupUI() {
        binding.rvResultados.setLayoutManager(new LinearLayoutManager(this));

        binding.btnVerDetalhes.setOnClickListener(v -> {
            if (etiquetaAtual != null) {
                viewModel.buscarDetalheProduto(etiquetaAtual);
            }
        });
    }

    private void setupObservers() {
        viewModel.getInfoProduto().observe(this, info -> {
            binding.tvNomeProdutoTopo.setText(info);
        });

        viewModel.getListaEstoque().observe(this, items -> {
            // processarDados publishes an empty list when "data" is missing or empty, which lands
            // here and shows the empty-state layout.
            if (items == null || items.isEmpty()) {
                binding.layoutVazio.setVisibility(View.VISIBLE);
                binding.rvResultados.setVisibility(View.GONE);
            } else {
                // Each emission gets a fresh adapter over the new list instead of updating the old
                // one, so no notify calls are needed.
                binding.rvResultados.setAdapter(new EstoqueAdapter(items));
                binding.layoutVazio.setVisibility(View.GONE);
                binding.rvResultados.setVisibility(View.VISIBLE);
            }
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
        });

        viewModel.getIsLoadingDetalhe().observe(this, loading -> {
            // Only the start of a load is announced with a short message; the false value posted
            // when the response arrives is ignored.
            if (loading) UiUtils.msgCurta(this, "Buscando detalhes...");
        });

        viewModel.getNavigateToDetalhe().observe(this, jsonDetalhe -> {
            if (jsonDetalhe != null) {
                // Navega para a mesma classe de Verificar Produto
                Intent intent = new Intent(this, ConsultaVerificarProdutoDetalhe.class);
                intent.putExtra("detalhe", jsonDetalhe);
                startActivity(intent);
                // Setting the value back to null makes this observer's null check skip any later
                // delivery, so the same JSON cannot open the detail screen a second time.
                viewModel.limparNavegacao();
            }
        });
    }
}
