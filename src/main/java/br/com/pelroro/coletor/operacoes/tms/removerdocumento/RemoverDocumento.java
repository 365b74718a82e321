/*
 * Screen that takes a movement code from typing, a scanner or the camera and asks
 * RemoverDocumentoViewModel to look it up. On success it opens RemoverMovimento01 with the
 * lookup's raw JSON. Every entry path ends in consultarMovimento, and the view model's three
 * LiveData streams drive the progress bar, the error dialogs and navigation. scannerWatcher is
 * shared between the text listener and the camera callback, so either one can rewrite the field.
 */
package br.com.pelroro.coletor.operacoes.tms.removerdocumento;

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

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityRemoverDocumentoBinding;
import br.com.pelroro.coletor.operacoes.tms.removermovimento.RemoverMovimento01;
import br.com.pelroro.coletor.util.UiUtils;

public class RemoverDocumento extends AppCompatActivity {

    private ActivityRemoverDocumentoBinding binding;
    private RemoverDocumentoViewModel viewModel;
    private TextWatcher scannerWatcher;

    /**
     * The result code from RemoverMovimento01 is not checked. Whether it returns OK or canceled,
     * the field is cleared and refocused so the next code can be read.
     */
    private final ActivityResultLauncher<Intent> startRemoverMovimento01 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                binding.editMovimento.setText("");
                binding.editMovimento.requestFocus();
            }
    );

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 or 999 with data is taken as a reading; any other return,
                // including a cancel, leaves the field untouched.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    // Null or empty readings are dropped here, so a blank camera return never
                    // starts a lookup or shows the empty-code error.
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editMovimento, scannerWatcher, codigo);
                        viewModel.consultarMovimento(codigo);
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRemoverDocumentoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(RemoverDocumentoViewModel.class);

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        binding.editMovimento.requestFocus();

        // This runs on every keystroke. The text counts as a finished scan only when
        // UiUtils.verificarGatilhoScanner accepts the whole current text; it is then normalised,
        // written back and looked up, so partial typing never sends a request.
        scannerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String codigo = UiUtils.tratarCodigoBarras(s.toString());
                    // The text is written back through the helper, which receives this same
                    // watcher, instead of through setText. A plain setText inside onTextChanged
                    // would deliver the new text to this listener again.
                    UiUtils.atualizarCampoSemDispararListener(binding.editMovimento, scannerWatcher, codigo);
                    viewModel.consultarMovimento(codigo);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        binding.editMovimento.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // On this manual path the raw field text is sent, and the view model does the normalising
        // and the empty check.
        binding.btnValidar.setOnClickListener(v -> {
            UiUtils.esconderTeclado(this);
            viewModel.consultarMovimento(binding.editMovimento.getText().toString());
        });

        // Keyboard Done or Go runs the same lookup, and returning true consumes the action. Any
        // other action id returns false and gets the default handling.
        binding.editMovimento.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                viewModel.consultarMovimento(binding.editMovimento.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // While a request is in flight, the button and the field are disabled, so neither can
        // start a second lookup until the response arrives.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnValidar.setEnabled(!isLoading);
            binding.editMovimento.setEnabled(!isLoading);
        });

        // After an error the text is selected and focused, so the next scan or keystroke replaces
        // the bad code.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // Foca e seleciona o texto após erro para nova leitura
            binding.editMovimento.selectAll();
            binding.editMovimento.requestFocus();
        });

        // Only a non-empty JSON string opens the next screen.
        viewModel.getSucessoValidacao().observe(this, jsonRetorno -> {
            if (jsonRetorno != null && !jsonRetorno.isEmpty()) {
                abrirVisualizarMovimento(jsonRetorno);
            }
        });
    }

    private void abrirVisualizarMovimento(String jsonRetorno) {
        Intent intent = new Intent(this, RemoverMovimento01.class);
        // The movement id shown on the next screen is the field's text at the moment of success,
        // not a value taken from the JSON.
        intent.putExtra("movimento", binding.editMovimento.getText().toString());
        intent.putExtra("retorno", jsonRetorno);
        startRemoverMovimento01.launch(intent);
    }
}
