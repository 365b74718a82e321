/*
 * Second screen of the pallet addressing flow. It reads the pallet, warehouse code and suggested
 * stage from the intent and lets the operator type, scan or photograph a stage position. Typed or
 * scanned text reaches processarEntrada through the scanner trigger in the text watcher, keyboard
 * Enter or the confirm button, and is handed to EnderecarPalete02ViewModel for server validation;
 * a camera result only fills the field. The view model answers through LiveData with loading,
 * error, a question when the position is already occupied, and navigation. Navigation opens
 * EnderecarPalete03, and when that screen returns RESULT_FIRST_USER this screen returns the same
 * code and closes, so a success unwinds the whole chain.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete02;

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

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityEnderecarPalete02Binding;

public class EnderecarPalete02 extends AppCompatActivity {

    private ActivityEnderecarPalete02Binding binding;
    private EnderecarPalete02ViewModel viewModel;
    private String codArmazem, sugestaoStage, palete;
    private TextWatcher scanTextWatcher;

    /**
     * Only RESULT_FIRST_USER from EnderecarPalete03 closes this screen too; any other result, such
     * as going back, leaves the operator here to pick another stage position.
     */
    private final ActivityResultLauncher<Intent> proximaEtapaLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_FIRST_USER) {
                    setResult(RESULT_FIRST_USER);
                    finish();
                }
            });

    /**
     * The camera result only fills the field and is not submitted, so the operator still confirms
     * it; an empty return leaves the field untouched.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_FIRST_USER && result.getData() != null) {
                    String retorno = br.com.pelroro.coletor.util.UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        atualizarCampoSemDispararListener(retorno);
                        binding.editPosicao.requestFocus();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnderecarPalete02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(EnderecarPalete02ViewModel.class);

        // Extras must be read before setupUI, which displays the stage suggestion.
        recuperarExtras();
        setupUI();
        setupObservers();
    }

    private void recuperarExtras() {
        // Missing extras leave these fields null; a null suggestion is shown as "---" and a null
        // codArmazem is put into the request as is.
        if (getIntent().hasExtra("palete")) palete = getIntent().getStringExtra("palete");
        if (getIntent().hasExtra("codArmazem")) codArmazem = getIntent().getStringExtra("codArmazem");
        if (getIntent().hasExtra("posicao_stage")) sugestaoStage = getIntent().getStringExtra("posicao_stage");
    }

    private void setupUI() {
        binding.tvSugestaoStage.setText(sugestaoStage != null ? sugestaoStage : "---");
        // The suggestion is written before the text watcher is attached below, so pre-filling
        // never triggers a submission; selecting it all lets new input replace it.
        if (sugestaoStage != null && !sugestaoStage.isEmpty()) {
            binding.editPosicao.setText(sugestaoStage);
            binding.editPosicao.selectAll();
        }

        scanTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When UiUtils.verificarGatilhoScanner reports a scanner trigger in the current
                // text, the whole text is submitted without waiting for Enter or the button.
                if (br.com.pelroro.coletor.util.UiUtils.verificarGatilhoScanner(s.toString()))
                    processarEntrada(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scanTextWatcher);

        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                processarEntrada(binding.editPosicao.getText().toString());
                return true;
            }
            return false;
        });

        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));
        binding.btnConfirmar.setOnClickListener(v -> processarEntrada(binding.editPosicao.getText().toString()));
    }

    /**
     * Accepts the IME Done and Go actions, or a hardware Enter only on key down, so one physical
     * press is not handled twice for its down and up events.
     */
    private boolean isEnterPressed(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * Common entry for the watcher, Enter and the confirm button. The field is overwritten with
     * the cleaned code so the operator sees what is sent, and an empty result shows an error
     * without contacting the view model.
     */
    private void processarEntrada(String textoBruto) {
        String codigoTratado = br.com.pelroro.coletor.util.UiUtils.tratarCodigoBarras(textoBruto);
        atualizarCampoSemDispararListener(codigoTratado);
        if (!codigoTratado.isEmpty()) {
            br.com.pelroro.coletor.util.UiUtils.esconderTeclado(this);
            viewModel.validarPosicaoStage(codigoTratado, codArmazem);
        } else br.com.pelroro.coletor.util.UiUtils.showError(this, "Posição inválida.");
    }

    /**
     * Detaches the watcher while rewriting the field; otherwise setText would call onTextChanged
     * and could submit the same text again from inside processarEntrada.
     */
    private void atualizarCampoSemDispararListener(String texto) {
        binding.editPosicao.removeTextChangedListener(scanTextWatcher);
        binding.editPosicao.setText(texto);
        // Places the cursor after the new text; any exception here is ignored, so the watcher is
        // still re-attached on the next line.
        try { binding.editPosicao.setSelection(texto.length()); } catch (Exception e) {}
        binding.editPosicao.addTextChangedListener(scanTextWatcher);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Disabling confirm while a request is pending stops repeated taps from sending a
            // second validation.
            binding.btnConfirmar.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            // After any error the field is cleared and focused, ready for the next scan.
            br.com.pelroro.coletor.util.UiUtils.showError(this, msg);
            atualizarCampoSemDispararListener("");
            binding.editPosicao.requestFocus();
        });

        // Gerencia o diálogo de junção
        viewModel.getAskStageOcupada().observe(this, ask -> {
            // Boolean.TRUE.equals also skips the null that resetAskStageOcupada posts right after
            // the dialog is opened.
            if (Boolean.TRUE.equals(ask)) {
                br.com.pelroro.coletor.util.UiUtils.showQuestion(this, "Cuidado!",
                        "Posição já possui produtos. Juntar produtos?",
                        () -> viewModel.confirmarJuncao(true),
                        () -> {
                            // On decline the view model does nothing, so the screen itself clears
                            // the field and refocuses for another stage position.
                            viewModel.confirmarJuncao(false);
                            atualizarCampoSemDispararListener("");
                            binding.editPosicao.requestFocus();
                        });
                viewModel.resetAskStageOcupada();
            }
        });

        // Navegação
        viewModel.getNavigateToNext().observe(this, navData -> {
            // posicaoDefinitiva is empty when the stage was free, and holds the position returned
            // by the server when the operator accepted joining.
            if (navData != null) {
                Intent intent = new Intent(this, br.com.pelroro.coletor.operacoes.enderecar.palete.palete03.EnderecarPalete03.class);
                intent.putExtra("codArmazem", codArmazem);
                intent.putExtra("palete", palete);
                intent.putExtra("posicao_stage", navData.posicaoStage);
                intent.putExtra("posicao_definitiva", navData.posicaoDefinitiva);
                proximaEtapaLauncher.launch(intent);
            }
        });
    }
}
