/*
 * Receives the pallet label from EnderecarTMS and reads a position label by scanner, keyboard or
 * camera. It sends both to EnderecarTMS01ViewModel.confirmarEnderecamento. While loading, the
 * input is disabled, and an error clears the position for a new try. Dismissing the success
 * message sets RESULT_FIRST_USER and finishes, which makes the calling screen finish as well.
 */
package br.com.pelroro.coletor.operacoes.tms.enderecar.enderecar01;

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
import br.com.pelroro.coletor.databinding.ActivityEnderecarTms01Binding;
import br.com.pelroro.coletor.util.UiUtils;

public class EnderecarTMS01 extends AppCompatActivity {

    private ActivityEnderecarTms01Binding binding;
    private EnderecarTMS01ViewModel viewModel;
    private TextWatcher scannerWatcher;

    private String palete; // Guarda a etiqueta lida na tela anterior

    /**
     * Only the position comes from the camera; the pallet from the previous screen is reused for
     * every attempt.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // 1 (ou 999) = código de retorno da leitura pela ViewCamera
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigoLido = UiUtils.processarRetornoCamera(result.getData());
                    if (codigoLido != null && !codigoLido.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, codigoLido);
                        viewModel.confirmarEnderecamento(palete, codigoLido);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnderecarTms01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Recupera a variável 'palete' que a tela anterior mandou via Intent
        palete = getIntent().getStringExtra("palete");
        // getStringExtra gives null when the extra is absent. The value is shown here and later
        // sent unchanged, with no check.
        binding.tvPalete.setText(palete);

        viewModel = new ViewModelProvider(this).get(EnderecarTMS01ViewModel.class);

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        binding.editPosicao.requestFocus();

        // Same trigger as the first screen: only text accepted by verificarGatilhoScanner submits
        // automatically, and the whole text is cleaned before it is sent.
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String codigo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, codigo);
                    viewModel.confirmarEnderecamento(palete, codigo);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // Hides the keyboard first; the keyboard action below submits without hiding it.
        binding.btnConfirmar.setOnClickListener(v -> {
            UiUtils.esconderTeclado(this);
            viewModel.confirmarEnderecamento(palete, binding.editPosicao.getText().toString());
        });

        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            // DONE and GO are consumed; any other action returns false and keeps its default
            // behaviour.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                viewModel.confirmarEnderecamento(palete, binding.editPosicao.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Disabled while the request runs so a second confirmation cannot be started from the
            // field or the button.
            binding.btnConfirmar.setEnabled(!isLoading);
            binding.editPosicao.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, errorMsg -> {
            UiUtils.showError(this, errorMsg);
            // The rejected position is cleared rather than selected; the pallet stays and only the
            // position is read again.
            binding.editPosicao.setText("");
            binding.editPosicao.requestFocus();
        });

        viewModel.getSucessoEnderecamento().observe(this, mensagem -> {
            UiUtils.showInfo(this, "Sucesso", mensagem, () -> {
                // Set only after the user dismisses the success message. Leaving by back instead
                // returns RESULT_CANCELED, which sends EnderecarTMS back to an empty pallet field.
                setResult(RESULT_FIRST_USER);
                finish();
            });
        });
    }
}
