/*
 * Shows the pending products of one derrubada and leads the operator to the second separation
 * screen. Launch extras either hold a product tag, which is validated at once, or a JSON list,
 * which the ViewModel parses into the RecyclerView. Typing, keyboard scans and camera reads all go
 * through processarFiltroEAvanco, which filters by supplier code and picks the product
 * automatically when exactly one remains. Choosing a product asks the ViewModel to validate it;
 * only a successful answer opens SepararDerrubada02, and returning from it reloads the list. An
 * empty list or a failed reload ends the screen with result 1.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada01;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubada01Binding;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada02.SepararDerrubada02;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class SepararDerrubada01 extends AppCompatActivity {

    private SepararDerrubada01ViewModel viewModel;
    private DerrubadaProdutoAdapter adapter;
    private ActivitySepararDerrubada01Binding binding;

    /**
     * Defaults to "0". onCreate replaces it with the session value and falls back to "0" when that
     * is null; only "1" hides the camera button.
     */
    private String sistemaColetor = "0";
    private String derrubadaWe;

    /**
     * Read from the launching intent and forwarded unchanged to the second screen; nothing here
     * inspects it.
     */
    private String pendencia;
    // Guarda o produto clicado pelo coletor para avançar para a próxima tela
    private String codProdSelecionado;
    /**
     * Supplier code of the chosen product, set together with codProdSelecionado and read only when
     * validation succeeds, to fill the next screen's intent.
     */
    private String scodProdSelecionado;
    /**
     * Kept as a field because the scan branch, the camera result and limparFocoFiltro all pass
     * this same watcher to atualizarCampoSemDispararListener when they rewrite editFiltro.
     */
    private TextWatcher scannerWatcher;

    // 1. Gerenciador de retorno da segunda tela de Derrubada
    private final ActivityResultLauncher<Intent> startDerrubada02 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Quando o coletor termina de separar um produto e volta, recarregamos a lista
                // para remover o item que acabamos de separar.
                viewModel.recarregarLista(derrubadaWe);
                limparFocoFiltro();
            });

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only results with code 1 or 999 that carry data are handled; any other return,
                // such as leaving the camera without a read, changes nothing.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    // An empty decoded code is dropped here instead of reaching
                    // processarFiltroEAvanco, where a blank filter would just restore the full
                    // list.
                    if (!codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editFiltro, scannerWatcher, codigo);
                        processarFiltroEAvanco(codigo);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararDerrubada01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewModel = new ViewModelProvider(this).get(SepararDerrubada01ViewModel.class);

        // 1. Recebe as variáveis que vieram da Activity anterior
        String retornoJson = getIntent().getStringExtra("retorno");
        derrubadaWe = getIntent().getStringExtra("derrubada_we");
        pendencia = getIntent().getStringExtra("pendencia");
        String etqProduto = getIntent().getStringExtra("etq_produto"); // ✨ Captura a etiqueta de leitura direta

        SessionManager session = SessionManager.getInstance(this);
        sistemaColetor = session.getSistemaColetor();
        if (sistemaColetor == null) sistemaColetor = "0";

        // setupUI must run before setupObservers because the list observer writes into the adapter
        // created there, and both run before the ViewModel is asked to load or validate anything.
        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();

        // ✨ Lógica de decisão da Activity: Carrinho Direto ou Lista?
        if (etqProduto != null && !etqProduto.trim().isEmpty()) {
            this.codProdSelecionado = etqProduto;
            this.scodProdSelecionado = ""; // Primeira tela não preenche fornecedor, manda vazio

            // Dispara a validação direta de imediato, sem montar a lista
            viewModel.derrubarProduto(derrubadaWe, codProdSelecionado);
        } else {
            // Monta a lista recebida da tela anterior
            viewModel.processarListaRetorno(retornoJson);
        }
    }

    private void configurarVisibilidadeScanner() {
        if ("1".equals(sistemaColetor)) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        binding.rvProdutos.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row calls selecionarProduto, the same path taken when a filter leaves exactly
        // one product.
        adapter = new DerrubadaProdutoAdapter(new ArrayList<>(), this::selecionarProduto);
        binding.rvProdutos.setAdapter(adapter);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change is either treated as a scan, when verificarGatilhoScanner
                // accepts the text, or simply narrows the list by supplier code as the operator
                // types.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString(), true);
                    UiUtils.atualizarCampoSemDispararListener(binding.editFiltro, scannerWatcher, limpo);
                    processarFiltroEAvanco(limpo);
                } else {
                    viewModel.filtrarLista(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        binding.editFiltro.addTextChangedListener(scannerWatcher);

        binding.editFiltro.setOnEditorActionListener((v, actionId, event) -> {
            // Done or Go on the keyboard submits the typed text as if it had been scanned;
            // returning true consumes the action, while other actions fall through to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                String limpo = UiUtils.tratarCodigoBarras(binding.editFiltro.getText().toString(), true);
                processarFiltroEAvanco(limpo);
                return true;
            }
            return false;
        });
    }

    /**
     * Seleciona o produto na lista e avança para o carrinho
     */
    private void selecionarProduto(SepararDerrubada01ViewModel.Produto produto) {
        this.codProdSelecionado = produto.codProd;
        this.scodProdSelecionado = produto.codigoFornecedor;

        // This only requests validation; the screen change happens later, when
        // getProdutoValidadoRetorno emits.
        viewModel.derrubarProduto(derrubadaWe, codProdSelecionado);
    }

    private void processarFiltroEAvanco(String codigo) {
        UiUtils.esconderTeclado(this);
        // filtrarLista uses setValue, so the value read right below already holds the filtered
        // list.
        viewModel.filtrarLista(codigo);

        // Se após o filtro sobrar apenas um produto visível, seleciona ele automaticamente (ideal para Bipagem!)
        if (viewModel.getListaProdutos().getValue() != null && viewModel.getListaProdutos().getValue().size() == 1) {
            selecionarProduto(viewModel.getListaProdutos().getValue().get(0));
        } else if (viewModel.getListaProdutos().getValue() == null || viewModel.getListaProdutos().getValue().isEmpty()) {
            UiUtils.showWarning(this, "Atenção", "Produto não encontrado na lista.");
            limparFocoFiltro();
        }
    }

    /**
     * Empties the field, puts focus back there for the next scan and restores the full list; used
     * after errors, after misses and on return from the second screen.
     */
    private void limparFocoFiltro() {
        UiUtils.atualizarCampoSemDispararListener(binding.editFiltro, scannerWatcher, "");
        binding.editFiltro.requestFocus();
        viewModel.filtrarLista("");
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));

        // Every error shows a message and also resets the filter, so a rejected product leaves the
        // operator back at the full list.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            limparFocoFiltro();
        });

        viewModel.getListaProdutos().observe(this, lista -> {
            adapter.updateList(lista);
            boolean vazio = (lista == null || lista.isEmpty());
            binding.tvSemDados.setVisibility(vazio ? View.VISIBLE : View.GONE);
            binding.rvProdutos.setVisibility(vazio ? View.GONE : View.VISIBLE);
        });

        viewModel.getListaVaziaOuConcluida().observe(this, concluida -> {
            // Fires when a parse produces an empty list, on first load or after a reload, or when
            // a reload fails; the screen closes only after the operator dismisses the dialog.
            if (Boolean.TRUE.equals(concluida)) {
                // Retorna para a tela anterior porque a derrubada terminou totalmente
                UiUtils.showInfo(this, "Concluído", "Todos os produtos desta derrubada foram separados!", () -> {
                    setResult(1);
                    finish();
                });
            }
        });

        // 2. Escuta quando a API libera o produto com sucesso para prosseguir para a tela 2
        viewModel.getProdutoValidadoRetorno().observe(this, jsonRetorno -> {
            // The selected codes are read when the API answers, not when the product was chosen,
            // so they must still hold the values set by selecionarProduto or onCreate.
            if (jsonRetorno != null) {
                Intent intent = new Intent(this, SepararDerrubada02.class);
                intent.putExtra("retorno", jsonRetorno);

                intent.putExtra("derrubada_we", derrubadaWe);
                intent.putExtra("pendencia", pendencia);
                intent.putExtra("cod_prod", codProdSelecionado);
                intent.putExtra("scod_prod", scodProdSelecionado);

                startDerrubada02.launch(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back reports result 1, the same code used when the derrubada is finished.
        setResult(1);
        finish();
    }
}
