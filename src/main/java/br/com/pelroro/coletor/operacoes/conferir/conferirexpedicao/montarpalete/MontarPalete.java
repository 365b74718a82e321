/*
 * Reads a pallet number from the scanner, the keyboard, the button or the camera, normalises it,
 * asks the view model to look it up, and then opens the pallet items screen with the returned
 * JSON. Every input path ends in processarEntrada, which writes the treated code back into the
 * field and calls consultarEmbarque. The view model's loading, error and success streams drive the
 * button state, an error dialog and the navigation. The field's text watcher is detached around
 * each programmatic text change, so only typed or scanned text can start a lookup through the
 * watcher.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.montarpalete;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.LayoutValidarBinding;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.paleteitems.MontarPaleteItems;
import br.com.pelroro.coletor.util.UiUtils;

public class MontarPalete extends AppCompatActivity {

    private LayoutValidarBinding binding;
    private MontarPaleteViewModel viewModel;
    /**
     * Delete permission received from the caller. It defaults to "NAO" and is forwarded unchanged
     * to the items screen.
     */
    private String podeExcluirConferencia = "NAO";
    /**
     * Kept in a field so the same instance can be removed and re-added around programmatic setText
     * calls.
     */
    private TextWatcher scanTextWatcher;

    // Launcher para Câmera
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only result code 1 with a data intent is accepted. Any other result
                        // leaves the field untouched.
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            String retorno = UiUtils.processarRetornoCamera(result.getData());
                            if (!retorno.isEmpty()) {
                                // Simula a leitura do scanner acrescentando o gatilho
                                String textoComGatilho = retorno + "#@";
                                // Because the text now contains the trigger, setText fires
                                // scanTextWatcher, which calls processarEntrada. Camera reads
                                // therefore follow the same path as scanner reads.
                                binding.editEtiquetawEstoque.setText(textoComGatilho);
                            }
                        }
                    });

    // Launcher para voltar da Lista de Itens
    private final ActivityResultLauncher<Intent> itemsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> limparCampoSeguro());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LayoutValidarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        recuperarParametrosLocais();
        // The view model must exist before configurarUI and observarViewModel, since both wire
        // listeners and observers that call it.
        viewModel = new ViewModelProvider(this).get(MontarPaleteViewModel.class);

        configurarUI();
        observarViewModel();
    }

    private void recuperarParametrosLocais() {
        if (getIntent().hasExtra("excluirExpedicao")) {
            podeExcluirConferencia = getIntent().getStringExtra("excluirExpedicao");
        }
    }

    private void configurarUI() {
        binding.tvTitulo.setText("Montagem de Paletes");
        binding.editEtiquetawEstoque.setHint("Número do Palete");
        // The capitals flag only shapes soft-keyboard typing. Scanner and camera text reach the
        // field as they are.
        binding.editEtiquetawEstoque.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        binding.editEtiquetawEstoque.requestFocus();

        // Configuração baseada na preferência de scanner
        String sistemaColetor = SessionManager.getInstance(this).getSistemaColetor();
        // The camera icon is shown only when the session's collector setting equals "0". Any other
        // value, including null, hides it.
        binding.imgQrCodeEmbalagem.setVisibility("0".equals(sistemaColetor) ? View.VISIBLE : View.GONE);

        binding.listaDocumentos.setVisibility(View.GONE);

        // Listener de Texto (Detecta gatilho do Scanner)
        scanTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String texto = s.toString();
                // A scanner read is recognised by "::" or "#@" anywhere in the text. Plain typing
                // without these waits for Enter or the button.
                if (texto.contains("::") || texto.contains("#@")) {
                    processarEntrada(texto);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiquetawEstoque.addTextChangedListener(scanTextWatcher);

        // Listener de Enter (Digitação Manual)
        binding.editEtiquetawEstoque.setOnEditorActionListener((v, actionId, event) -> {
            // Done, Go or a hardware Enter key-down all count. Returning true consumes the action
            // even when the field is empty, and in that case nothing is queried.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

                String texto = binding.editEtiquetawEstoque.getText().toString();
                if (!texto.isEmpty()) {
                    processarEntrada(texto);
                }
                return true;
            }
            return false;
        });

        // Clique do Botão Validar
        binding.btValidar.setOnClickListener(v -> {
            // There is no empty check here, unlike the Enter path, because processarEntrada
            // returns early on empty text itself.
            String embarque = binding.editEtiquetawEstoque.getText().toString();
            processarEntrada(embarque);
        });

        // Clique da Câmera
        binding.imgQrCodeEmbalagem.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });
    }

    private void processarEntrada(String textoBruto) {
        // An empty button press neither rewrites the field nor starts a query.
        if (textoBruto == null || textoBruto.isEmpty()) return;

        // 1. Tratamento usando o Utilitário
        String codigoTratado = UiUtils.tratarCodigoBarras(textoBruto);

        // 2. Atualiza a tela
        binding.editEtiquetawEstoque.removeTextChangedListener(scanTextWatcher);
        // The watcher was detached just before this setText so that the write does not reach
        // onTextChanged. Otherwise processarEntrada would run again if the treated code still
        // contained a trigger.
        binding.editEtiquetawEstoque.setText(codigoTratado);
        binding.editEtiquetawEstoque.setSelection(codigoTratado.length());
        binding.editEtiquetawEstoque.addTextChangedListener(scanTextWatcher);

        // 3. Dispara a consulta
        if (!codigoTratado.isEmpty()) {
            // No query is made when treatment yields an empty string, but by then the field has
            // already been overwritten with it.
            UiUtils.esconderTeclado(this);
            viewModel.consultarEmbarque(codigoTratado);
        }
    }

    /**
     * Called after an error and whenever the items screen returns. It clears the field without
     * firing the watcher and focuses it for the next scan.
     */
    private void limparCampoSeguro() {
        binding.editEtiquetawEstoque.removeTextChangedListener(scanTextWatcher);
        binding.editEtiquetawEstoque.setText("");
        binding.editEtiquetawEstoque.addTextChangedListener(scanTextWatcher);
        binding.editEtiquetawEstoque.requestFocus();
    }

    private void observarViewModel() {
        viewModel.getIsLoading().observe(this, loading -> {
            // Only the button is disabled during a request. The scanner and Enter paths still
            // reach processarEntrada.
            binding.btValidar.setEnabled(!loading);
            binding.btValidar.setText(loading ? "AGUARDE..." : "VALIDAR");
        });

        viewModel.getErrorMessage().observe(this, erro -> {
            UiUtils.showError(this, erro);
            limparCampoSeguro(); // Limpa para o usuário poder digitar novamente
        });

        viewModel.getSucessoNavegacao().observe(this, jsonRetorno -> {
            Intent intent = new Intent(this, MontarPaleteItems.class);
            intent.putExtra("detalhe", jsonRetorno);
            intent.putExtra("excluirExpedicao", podeExcluirConferencia);
            // The field still holds the code processarEntrada wrote before the query, so this is
            // the number that was looked up unless the field changed during the request.
            intent.putExtra("numeroEmbarque", binding.editEtiquetawEstoque.getText().toString());

            // Tipo de conferência para a próxima tela saber o contexto
            if (getIntent().hasExtra("tipoConferencia")) {
                intent.putExtra("tipoConferencia", getIntent().getStringExtra("tipoConferencia"));
            } else {
                // Without a tipoConferencia extra the mode falls back to "ciclica", the same
                // default MontarPaleteItems uses.
                intent.putExtra("tipoConferencia", "ciclica");
            }

            // Launched for a result so that coming back from the items screen, with any result,
            // clears this field through itemsLauncher.
            itemsLauncher.launch(intent);
        });
    }
}
