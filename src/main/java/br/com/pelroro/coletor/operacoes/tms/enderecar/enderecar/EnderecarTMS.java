/*
 * Lets the user enter a pallet label by typing, by a scanner-terminated string or by the camera,
 * and sends it to EnderecarTMSViewModel.validarPalete. The screen reacts to the view model's
 * loading, error and result LiveData. A valid result opens EnderecarTMS01 with the pallet; if the
 * server reports the pallet as already addressed, the user must confirm first. When EnderecarTMS01
 * returns any code other than canceled, that code is passed up and this screen closes.
 */
package br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar;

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
import br.com.pelroro.coletor.databinding.ActivityEnderecarTmsBinding;
import br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar01.EnderecarTMS01;
import br.com.pelroro.coletor.util.UiUtils;

public class EnderecarTMS extends AppCompatActivity {

    private ActivityEnderecarTmsBinding binding;
    private EnderecarTMSViewModel viewModel;
    private TextWatcher scannerWatcher;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. EnderecarTMS01 sets RESULT_FIRST_USER on success, which takes the
     * first branch and closes this screen too. Leaving with back gives RESULT_CANCELED, so the
     * second branch resets the input for the next pallet.
     */
    private final ActivityResultLauncher<Intent> startIndicaPosicao =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != RESULT_CANCELED) {
                    setResult(result.getResultCode());
                    finish();
                } else {
                    binding.editPalete.setText("");
                    binding.editPalete.requestFocus();
                }
            });

    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // 1 (ou 999) = código de retorno da leitura pela ViewCamera
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigoLido = UiUtils.processarRetornoCamera(result.getData());
                    // Null or empty reads are dropped silently, so a failed camera read leaves the
                    // field as it was and sends no request.
                    if (codigoLido != null && !codigoLido.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editPalete, scannerWatcher, codigoLido);
                        viewModel.validarPalete(codigoLido);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnderecarTmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Must exist before setupObservers subscribes to its LiveData. ViewModelProvider hands
        // back the same instance after a configuration change.
        viewModel = new ViewModelProvider(this).get(EnderecarTMSViewModel.class);

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        binding.editPalete.requestFocus();

        // Kept in a field because both this watcher and the camera callback pass it to the
        // field-update helper. It runs on every text change, but only text that
        // verificarGatilhoScanner accepts is cleaned and sent automatically. Other edits wait for
        // the button or the keyboard action.
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String codigo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editPalete, scannerWatcher, codigo);
                    viewModel.validarPalete(codigo);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPalete.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnValidar.setOnClickListener(v -> {
            UiUtils.esconderTeclado(this);
            viewModel.validarPalete(binding.editPalete.getText().toString());
        });

        binding.editPalete.setOnEditorActionListener((v, actionId, event) -> {
            // Only DONE and GO are consumed; other actions return false and keep their default
            // handling. Unlike the button, this path leaves the keyboard open.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                viewModel.validarPalete(binding.editPalete.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // The field and the button stay disabled while a request is in flight, so neither can
        // start a second validation until the callback clears the flag.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnValidar.setEnabled(!isLoading);
            binding.editPalete.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, errorMsg -> {
            UiUtils.showError(this, errorMsg);
            // The rejected label stays selected so the next input replaces it.
            binding.editPalete.selectAll();
            binding.editPalete.requestFocus();
        });

        viewModel.getResultadoValidacao().observe(this, resultado -> {
            if (resultado != null) {
                // A pallet that is already addressed needs an explicit yes before moving on.
                // Answering no clears the field instead of opening the next screen.
                if (resultado.isEnderecado) {
                    UiUtils.showQuestion(this, "Cuidado!", resultado.mensagemAviso,
                            () -> abrirIndicaPosicao(resultado.palete),
                            () -> {
                                binding.editPalete.setText("");
                                binding.editPalete.requestFocus();
                            });
                } else {
                    abrirIndicaPosicao(resultado.palete);
                }
            }
        });
    }

    private void abrirIndicaPosicao(String palete) {
        Intent intent = new Intent(EnderecarTMS.this, EnderecarTMS01.class);
        // The key "palete" must match the getStringExtra call in EnderecarTMS01.onCreate.
        intent.putExtra("palete", palete);
        startIndicaPosicao.launch(intent);
    }
}
