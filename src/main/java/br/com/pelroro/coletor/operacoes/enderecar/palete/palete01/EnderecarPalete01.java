/*
 * Reads a pallet code by typing, by a hardware scanner feeding the text field, or from a camera
 * screen. The code is normalized by UiUtils.tratarCodigoBarras and passed to
 * EnderecarPalete01ViewModel, which asks whether to use a stage. Depending on the answer, it
 * navigates to EnderecarPalete02 with the suggested stage position or to EnderecarPalete03 with
 * blank positions. The warehouse code, collector system flag and printer flag received in the
 * Intent are forwarded to either screen.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete01;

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
import br.com.pelroro.coletor.databinding.ActivityEnderecarPalete01Binding;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete02.EnderecarPalete02;
import br.com.pelroro.coletor.operacoes.enderecar.palete.palete03.EnderecarPalete03;
import br.com.pelroro.coletor.util.UiUtils;

public class EnderecarPalete01 extends AppCompatActivity {

    private ActivityEnderecarPalete01Binding binding;
    private EnderecarPalete01ViewModel viewModel;

    private TextWatcher scanTextWatcher;

    /**
     * These defaults apply when the Intent lacks an extra. EnderecarPalete sends only codArmazem,
     * so sistemaColetor stays "0" and the camera button is shown.
     */
    private String codArmazem = "";
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity starts.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only result code 1 with data is accepted. The returned text is written without
                // triggering the watcher, so it is not submitted until Enter or AVANÇAR is
                // pressed.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        atualizarCampoSemDispararListener(retorno);
                        binding.editPalete.requestFocus();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnderecarPalete01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewModel = new ViewModelProvider(this).get(EnderecarPalete01ViewModel.class);

        // The Intent extras must be read before configurarVisibilidadeScanner, which depends on
        // sistemaColetor.
        recuperarParametrosHardware();
        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("codArmazem")) codArmazem = intent.getStringExtra("codArmazem");
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // Only "1" hides the camera button. Any other value, including the default "0" or null,
        // shows it.
        if ("1".equals(sistemaColetor)) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        // On each text change, the whole field text is processed once
        // UiUtils.verificarGatilhoScanner accepts it, which lets scanner input submit without
        // Enter.
        scanTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarEntrada(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };

        binding.editPalete.addTextChangedListener(scanTextWatcher);

        // Returning true consumes the action, so Done, Go or Enter submits the field without
        // further default handling.
        binding.editPalete.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                processarEntrada(binding.editPalete.getText().toString());
                return true;
            }
            return false;
        });

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnAvancar.setOnClickListener(v -> {
            processarEntrada(binding.editPalete.getText().toString());
        });
    }

    /**
     * The key event counts only on ACTION_DOWN, so one Enter press does not submit twice through
     * its down and up events.
     */
    private boolean isEnterPressed(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * The field is rewritten with the normalized code even when that code is empty, which clears
     * it. Only a non-empty code hides the keyboard and reaches the view model.
     */
    private void processarEntrada(String textoBruto) {
        String codigoTratado = UiUtils.tratarCodigoBarras(textoBruto);
        atualizarCampoSemDispararListener(codigoTratado);
        if (!codigoTratado.isEmpty()) {
            UiUtils.esconderTeclado(this);
            viewModel.processarPalete(codigoTratado);
        }
    }

    /**
     * Without removing the watcher, setText would re-enter onTextChanged and could process the
     * same code again. Setting the cursor position is wrapped in try so any exception from it is
     * ignored and the watcher is still added back.
     */
    private void atualizarCampoSemDispararListener(String texto) {
        binding.editPalete.removeTextChangedListener(scanTextWatcher);
        binding.editPalete.setText(texto);
        try {
            binding.editPalete.setSelection(texto.length());
        } catch (Exception ignored) {}
        binding.editPalete.addTextChangedListener(scanTextWatcher);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnAvancar.setEnabled(!loading);
        });

        // After any error the field is cleared and refocused, ready for the next scan.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            atualizarCampoSemDispararListener("");
            binding.editPalete.requestFocus();
        });

        // Both dialog answers go to decidirStage. The value is then reset to null, which the null
        // check above ignores.
        viewModel.getAskUsarStage().observe(this, msg -> {
            if (msg != null) {
                UiUtils.showQuestion(this, "Confirmação", msg,
                        () -> viewModel.decidirStage(true),
                        () -> viewModel.decidirStage(false));
                viewModel.resetAskUsarStage();
            }
        });

        // Carries the suggested stage position returned by the server, which may be empty.
        viewModel.getNavigateToStage().observe(this, navData -> {
            if (navData != null) {
                Intent intent = new Intent(this, EnderecarPalete02.class);
                intent.putExtra("codArmazem", codArmazem);
                intent.putExtra("palete", navData.palete);
                intent.putExtra("posicao_stage", navData.posicaoStage);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
            }
        });

        // Skipping the stage sends empty strings for both posicao_stage and posicao_definitiva.
        viewModel.getNavigateToDefinitiva().observe(this, navData -> {
            if (navData != null) {
                Intent intent = new Intent(this, EnderecarPalete03.class);
                intent.putExtra("codArmazem", codArmazem);
                intent.putExtra("palete", navData.palete);
                intent.putExtra("posicao_stage", "");
                intent.putExtra("posicao_definitiva", "");
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
            }
        });
    }
}
