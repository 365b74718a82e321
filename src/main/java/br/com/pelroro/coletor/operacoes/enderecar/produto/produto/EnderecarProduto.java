package br.com.pelroro.coletor.operacoes.enderecar.produto.produto;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.ConferenciaItemsAdapter;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.LayoutValidarBinding;
import br.com.pelroro.coletor.operacoes.enderecar.produto.produto01.EnderecarProduto01;
import br.com.pelroro.coletor.util.UiUtils;

public class EnderecarProduto extends AppCompatActivity {

    private LayoutValidarBinding binding;
    private EnderecarProdutoViewModel viewModel;
    private ConferenciaItemsAdapter adapter;

    // Variável para controlar o Listener durante a manipulação manual do texto
    private TextWatcher scanTextWatcher;

    /**
     * Only result code 1 with non-null data counts as a read. Any other code is ignored, including
     * the platform's RESULT_OK (-1).
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 1. Verifica se a câmera retornou sucesso e tem dados
                if (result.getResultCode() == 1 && result.getData() != null) {

                    // 2. Extrai o texto lido pela câmera
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    
                    if (!retorno.isEmpty()) {
                        // O gatilho faz o TextWatcher processar a entrada
                        String textoComGatilho = retorno + "#@";
                        // The "#@" suffix is a scanner trigger, so this setText fires
                        // scanTextWatcher and the camera value takes the same processarEntrada
                        // path as a scanner read. Without the suffix the text would just sit in
                        // the field unvalidated.
                        binding.editEtiquetawEstoque.setText(textoComGatilho);
                        
                    }
                }
            }
    );

    // Launcher para receber o resultado da tela EnderecarProduto01
    private final ActivityResultLauncher<Intent> enderecamentoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Qualquer resultado (com sucesso ou cancelado) força a atualização da lista e limpeza
                viewModel.carregarDocumentosPendentes();
                // This runs for every result code, so the list is reloaded and the field emptied
                // even when the next screen was cancelled.
                limparCampoSeguro();
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutValidarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(EnderecarProdutoViewModel.class);

        setupUI();
        setupObservers();

        // Carrega a lista na tela principal
        viewModel.carregarDocumentosPendentes();
    }

    private void setupUI() {
        binding.tvTitulo.setText("Endereçar Produto");
        binding.editEtiquetawEstoque.setHint("Código da wEntrada");

        String sistemaColetor = SessionManager.getInstance(this).getSistemaColetor();

        // The camera button exists only when the collector system is "0". Every other value, null
        // included, hides it.
        binding.imgQrCodeEmbalagem.setVisibility("0".equals(sistemaColetor) ? View.VISIBLE : View.GONE);

        adapter = new ConferenciaItemsAdapter(null, (item, position) -> {
            // The watcher is still attached here, so this write triggers it only if the code
            // itself contains "::" or "#@". Otherwise the direct call on the next line is the only
            // validation.
            binding.editEtiquetawEstoque.setText(item.getCodWe());
            viewModel.validarWEntrada(item.getCodWe());
        });
        binding.listaDocumentos.setLayoutManager(new LinearLayoutManager(this));
        binding.listaDocumentos.setAdapter(adapter);

        // ===========================================================
        // CONFIGURAÇÃO DO INPUT
        // ===========================================================

        // 1. Listener para Scanner (Bipagem Rápida)
        // Cria a instância e guarda na variável para poder remover/adicionar depois
        scanTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String texto = s.toString();
                // Gatilhos do Scanner: contém :: ou #@
                if (texto.contains("::") || texto.contains("#@")) {
                    // processarEntrada detaches this watcher before its own setText, so calling it
                    // from inside onTextChanged does not recurse.
                    processarEntrada(texto);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiquetawEstoque.addTextChangedListener(scanTextWatcher);

        binding.editEtiquetawEstoque.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions usually arrive with a null event. For a hardware Enter, only ACTION_DOWN
            // is accepted, so one key press is not processed twice (down and up).
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

                // 2. Pega o texto puro do campo
                String texto = binding.editEtiquetawEstoque.getText().toString();

                // 3. Envia para processar
                processarEntrada(texto);

                return true; // Consome o evento
            }
            return false;
        });

        // Botão Validar (Fallback manual)
        binding.btValidar.setOnClickListener(v -> {
            String codigo = binding.editEtiquetawEstoque.getText().toString();
            processarEntrada(codigo);
        });

        // Câmera (Botão Embalagem -> wEntrada)
        binding.imgQrCodeEmbalagem.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });
    }

    /**
     * Método centralizado para processar a entrada (Scanner ou Manual)
     */
    private void processarEntrada(String texto) {
        // Aplica as regras de tratamento do UiUtils
        String codigoTratado = UiUtils.tratarCodigoBarras(texto);

        // 1. Pausa o Listener para evitar loop (setText disparando ChangedListener)
        binding.editEtiquetawEstoque.removeTextChangedListener(scanTextWatcher);

        // 2. Atualiza o texto visualmente com o código tratado
        binding.editEtiquetawEstoque.setText(codigoTratado);

        // 3. Retorna o cursor para o final (ajuda na conferência visual)
        binding.editEtiquetawEstoque.setSelection(codigoTratado.length());

        // 4. Religa o Listener
        binding.editEtiquetawEstoque.addTextChangedListener(scanTextWatcher);

        // 5. Se não estiver vazio, valida
        if (!codigoTratado.isEmpty()) {
            // Empty treated input clears the field and sends nothing, so a bare trigger like "#@"
            // makes no request.
            UiUtils.esconderTeclado(this);
            viewModel.validarWEntrada(codigoTratado);
        }
    }

    /**
     * Emptying the field never triggers a scan, but the watcher is detached anyway so every
     * programmatic write follows the same rule.
     */
    private void limparCampoSeguro() {
        // Usa a referência da variável para garantir que removemos o listener correto
        binding.editEtiquetawEstoque.removeTextChangedListener(scanTextWatcher);
        binding.editEtiquetawEstoque.setText("");
        binding.editEtiquetawEstoque.addTextChangedListener(scanTextWatcher);
        binding.editEtiquetawEstoque.requestFocus();
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            // Only the button is disabled while loading. Scanner, Enter and list taps still reach
            // processarEntrada.
            binding.btValidar.setEnabled(!isLoading);
            binding.btValidar.setText(isLoading ? "AGUARDE..." : "VALIDAR");
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            // Validation errors empty the field so the next read starts clean.
            UiUtils.showError(this, msg);
            // Se der erro, limpa o campo para uma nova leitura
            limparCampoSeguro();
        });

        viewModel.getErrorFatal().observe(this, msg -> {
            // errorFatal comes only from a failed list load. The screen closes when the dialog is
            // dismissed.
            UiUtils.showDialog(this, UiUtils.DialogType.WARNING, "Atenção", msg, () -> finish());
        });

        viewModel.getListaDocumentos().observe(this, lista -> adapter.updateList(lista));

        viewModel.getNavigateToDetalhe().observe(this, jsonDetalhe -> {
            Intent intent = new Intent(this, EnderecarProduto01.class);
            intent.putExtra("detalhe", jsonDetalhe);
            // The code sent is the one stored by the ViewModel before the request, not the current
            // field text.
            intent.putExtra("cod_we", viewModel.getCodWeValidado());
            enderecamentoLauncher.launch(intent);
        });
    }
}
