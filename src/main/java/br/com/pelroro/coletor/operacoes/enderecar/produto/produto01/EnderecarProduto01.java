/*
 * Second step of addressing a product: the operator reads a package label, then a position, then
 * types a quantity and confirms. Label and position each accept a scanner read, a keyboard action
 * or a camera read, and all three routes go through processarEtiqueta or processarPosicao. Those
 * methods normalize the code, rewrite the field with its watcher detached, and pass the code to
 * the view model. The observers then move focus along the flow: a suggestion leads to the position
 * field, a validated position leads to quantity, and a success clears the fields and returns to
 * the label. A true finalizadoComSucesso sets result 1 and closes the screen.
 */
package br.com.pelroro.coletor.operacoes.enderecar.produto.produto01;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityEnderecarProduto01Binding;
import br.com.pelroro.coletor.util.UiUtils;

public class EnderecarProduto01 extends AppCompatActivity {

    private ActivityEnderecarProduto01Binding binding;
    private EnderecarProduto01ViewModel viewModel;

    private TextWatcher etiquetaWatcher;
    private TextWatcher posicaoWatcher;

    private final ActivityResultLauncher<Intent> cameraEtiquetaLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a result code of 1 that carries data is read; a cancelled camera
                // (RESULT_CANCELED, 0) leaves the label field as it is.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // A camera read takes the same path as a scanner read.
                        processarEtiqueta(retorno);
                    }
                }
            }
    );

    private final ActivityResultLauncher<Intent> cameraPosicaoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // Same acceptance rule as the label camera, but the read goes to the
                        // position flow.
                        processarPosicao(retorno);
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnderecarProduto01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(EnderecarProduto01ViewModel.class);
        // The entry code is handed to the view model before the UI and observers are set up, so it
        // is already in place before any request this screen triggers.
        if (getIntent().hasExtra("cod_we")) viewModel.setCodWe(getIntent().getStringExtra("cod_we"));

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        String sSistemaColetor = SessionManager.getInstance(this).getSistemaColetor();
        int visibility = "0".equals(sSistemaColetor) ? View.VISIBLE : View.GONE;

        binding.btnCameraEtiqueta.setVisibility(visibility);
        binding.btnCameraPosicao.setVisibility(visibility);

        etiquetaWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change to the text; only text that verificarGatilhoScanner
                // accepts is processed right away, while other typing waits for the keyboard
                // action.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarEtiqueta(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiquetaEmbalagem.addTextChangedListener(etiquetaWatcher);

        posicaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarPosicao(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        // A typed label or position is submitted by the keyboard's action, as a scanner read is.
        binding.editEtiquetaEmbalagem.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions leaves them to the default editor handling.
            if (!isEnterPressed(actionId, event)) return false;
            processarEtiqueta(binding.editEtiquetaEmbalagem.getText().toString());
            return true;
        });
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (!isEnterPressed(actionId, event)) return false;
            processarPosicao(binding.editPosicao.getText().toString());
            return true;
        });

        binding.btnCameraEtiqueta.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraEtiquetaLauncher.launch(intent);
        });

        binding.btnCameraPosicao.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraPosicaoLauncher.launch(intent);
        });

        binding.btnConfirmar.setOnClickListener(v -> {
            String pos = binding.editPosicao.getText().toString();
            String qtd = binding.editQuantidade.getText().toString();
            // Position is checked first, so when both fields are empty only "Informe a Posição" is
            // shown and focus goes to position; the quantity is checked only for emptiness and is
            // passed on as text.
            if (pos.isEmpty() || qtd.isEmpty()) {
                if(pos.isEmpty()) { UiUtils.showError(this, "Informe a Posição"); binding.editPosicao.requestFocus(); }
                else { UiUtils.showError(this, "Informe a Quantidade"); binding.editQuantidade.requestFocus(); }
                return;
            }
            viewModel.confirmarEnderecamento(pos, qtd);
        });
    }

    private boolean isEnterPressed(int actionId, KeyEvent event) {
        // Accepts Done, Go or a hardware Enter key-down; the matching key-up returns false, so one
        // press submits only once.
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    private void processarEtiqueta(String textoBruto) {
        String codigoTratado = UiUtils.tratarCodigoBarras(textoBruto);

        // Rewriting the field with its watcher attached would run the watcher again on the
        // normalized text and could process the same code twice.
        atualizarCampoSemDispararListener(binding.editEtiquetaEmbalagem, codigoTratado, etiquetaWatcher);

        // An input that normalizes to "" only clears the field and sends nothing.
        if (!codigoTratado.isEmpty()) {
            UiUtils.esconderTeclado(this);
            viewModel.buscarSugestao(codigoTratado);
        }
    }

    private void processarPosicao(String textoBruto) {
        String codigoTratado = UiUtils.tratarCodigoBarras(textoBruto);

        atualizarCampoSemDispararListener(binding.editPosicao, codigoTratado, posicaoWatcher);

        if (!codigoTratado.isEmpty()) {
            UiUtils.esconderTeclado(this);
            viewModel.validarPosicao(codigoTratado);
        }
    }

    private void atualizarCampoSemDispararListener(EditText editText, String texto, TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
        editText.setText(texto);
        // A failure while moving the cursor is swallowed so that the watcher below is always
        // re-attached; otherwise the field would stop reacting to scans.
        try { if (editText.getText() != null) editText.setSelection(editText.getText().length()); } catch (Exception ignored) {}
        editText.addTextChangedListener(watcher);
    }

    /**
     * Clears only label and position; the quantity is cleared separately by the success observer.
     */
    private void limparCampos() {
        atualizarCampoSemDispararListener(binding.editEtiquetaEmbalagem, "", etiquetaWatcher);
        atualizarCampoSemDispararListener(binding.editPosicao, "", posicaoWatcher);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConfirmar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);

            // Erro na posição (campo focado ou preenchido): limpa e volta para a posição
            if (binding.editPosicao.hasFocus() || binding.editPosicao.getText().length() > 0) {
                atualizarCampoSemDispararListener(binding.editPosicao, "", posicaoWatcher);
                binding.editPosicao.requestFocus();
            } else {
                binding.editEtiquetaEmbalagem.requestFocus();
            }
        });

        viewModel.getSugestaoPosicao().observe(this, pos -> {
            // A null value hides the card. An empty string shows the card without the position
            // line. Either non-null case moves focus to position.
            if (pos != null) {
                binding.cardSugestao.setVisibility(View.VISIBLE);
                if (pos.isEmpty()) binding.lblInfoPosicao.setVisibility(View.GONE);
                else { binding.lblInfoPosicao.setVisibility(View.VISIBLE); binding.lblInfoPosicao.setText("Posição: " + pos); }
                binding.editPosicao.requestFocus();
            } else {
                binding.cardSugestao.setVisibility(View.GONE);
            }
        });

        viewModel.getPosicaoValidada().observe(this, msgAviso -> {
            if (msgAviso != null) {
                // An empty notice moves focus to quantity without a toast.
                if (!msgAviso.isEmpty()) UiUtils.msgCurta(this, msgAviso);
                binding.editQuantidade.requestFocus();
                viewModel.resetPosicaoValidada();
            }
        });

        viewModel.getSuccessMessage().observe(this, msg -> {
            UiUtils.msgCurta(this, msg);
            limparCampos();
            // limparCampos leaves the quantity untouched, so it is cleared here.
            binding.editQuantidade.setText("");
            binding.editPosicao.setText("");
            binding.cardSugestao.setVisibility(View.GONE);
            binding.editEtiquetaEmbalagem.requestFocus();
        });

        viewModel.getSugestaoQuantidade().observe(this, qtd -> binding.lblInfoQuantidade.setText(qtd));
        viewModel.getFinalizadoComSucesso().observe(this, fim -> {
            // Only true closes the screen. The caller's launcher reloads its list and clears its
            // field for any result code.
            if (fim) { setResult(1); finish(); }
        });
    }
}
