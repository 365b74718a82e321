/*
 * Second screen of the position lookup. It parses the raw JSON handed over by the first screen
 * into a product list and shows it in a RecyclerView. When an item is tapped, it asks the view
 * model for that product's details before opening the product detail screen. The warehouse code
 * and position from the intent are sent with each detail request, while the device flags are only
 * passed forward. All results return through view model LiveData observed here, so UI changes
 * happen in the observers rather than in the calls that start them.
 */
package br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao02;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityConsultaProdutosNaPosicao02Binding;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao.ProdutoPosicaoAdapter;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalhe;
import br.com.pelroro.coletor.util.UiUtils;

public class ConsultaProdutosNaPosicao02 extends AppCompatActivity {

    private ActivityConsultaProdutosNaPosicao02Binding binding;
    private ConsultaProdutosNaPosicao02ViewModel viewModel;

    /**
     * Both come from the intent and stay null if it lacks these extras. They are sent without
     * checks as cod_wms and sshow_wmse in every detail request.
     */
    private String codArmazem, sPosicao;
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaProdutosNaPosicao02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Inicializa o ViewModel
        viewModel = new ViewModelProvider(this).get(ConsultaProdutosNaPosicao02ViewModel.class);

        setupUI();
        setupObservers();
        // Runs after the observers are attached, so the list or error that processarDados
        // publishes already has an observer. It runs again on each recreation, parsing the same
        // extra again.
        processarDadosEntrada();
    }

    private void processarDadosEntrada() {
        Intent intent = getIntent();
        if (intent != null) {
            // Recupera dados de navegação
            sPosicao = intent.getStringExtra("sshow_wmse");
            codArmazem = intent.getStringExtra("cod_wms");

            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");

            // Recupera JSON e manda pro ViewModel processar (lógica de parse)
            String detalheJson = intent.getStringExtra("detalhe");
            if (detalheJson != null && !detalheJson.isEmpty()) {
                viewModel.processarDados(detalheJson);
            } else {
                // Without a detail extra nothing is parsed, so no list is shown and only this
                // message appears.
                UiUtils.showError(this, "Erro", "Nenhum dado disponível para esta posição.");
            }
        }

        if (sPosicao != null && !sPosicao.isEmpty()) {
            binding.tvSubtitulo.setText("Posição: " + sPosicao);
        }
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);
        binding.rvProdutos.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupObservers() {
        // Observa a lista processada
        viewModel.getListaProdutos().observe(this, produtos -> {
            if (produtos != null && !produtos.isEmpty()) {
                // A new adapter is created for each emitted list, with abrirDetalheProduto as the
                // click callback for every row.
                ProdutoPosicaoAdapter adapter = new ProdutoPosicaoAdapter(produtos, this::abrirDetalheProduto);
                binding.rvProdutos.setAdapter(adapter);
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvProdutos.setVisibility(View.VISIBLE);
            } else {
                // Reached only for a null or empty list, since processarDados publishes an error
                // instead of an empty list.
                exibirEstadoVazio();
            }
        });

        // Observa erros
        viewModel.getErrorMessage().observe(this, error -> {
            if (error != null) UiUtils.showError(this, error);
        });

        // Observa loading
        viewModel.getIsLoading().observe(this, isLoading -> {
            // Loading only produces a short message. The list stays clickable, so tapping again
            // starts another request.
            if(isLoading) UiUtils.msgCurta(this, "Buscando detalhes...");
        });

        // Observa navegação de detalhe
        viewModel.getNavigateToDetalhe().observe(this, jsonDetalhe -> {
            // The null check matters because limparNavegacao below sets null on this same
            // LiveData, and this observer then receives it.
            if (jsonDetalhe != null) {
                Intent intent = new Intent(this, ConsultaVerificarProdutoDetalhe.class);
                intent.putExtra("detalhe", jsonDetalhe);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
                // Limpa o evento para não navegar de novo
                viewModel.limparNavegacao();
            }
        });
    }

    private void exibirEstadoVazio() {
        binding.tvSemDados.setVisibility(View.VISIBLE);
        binding.rvProdutos.setVisibility(View.GONE);
    }

    // Ação de clique no item
    private void abrirDetalheProduto(ConsultaProdutosNaPosicao02ViewModel.ProdutoItem item) {
        // An item without an etiqueta arrives here as "" because the parser defaults it, and it is
        // rejected before any request is made.
        if (item.etiqueta == null || item.etiqueta.isEmpty()) {
            UiUtils.showWarning(this, "Atenção", "Etiqueta inválida.");
            return;
        }
        // Chama a API via ViewModel
        viewModel.buscarDetalheProduto(item.etiqueta, codArmazem, sPosicao);
    }
}
