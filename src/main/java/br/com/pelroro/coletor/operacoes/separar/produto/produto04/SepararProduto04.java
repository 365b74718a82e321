package br.com.pelroro.coletor.operacoes.separar.produto.produto04;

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
import br.com.pelroro.coletor.databinding.ActivitySepararProduto04Binding;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * View responsável pelo processo de Lacrar a caixa.
 * Permite bipar o lacre físico colocado na caixa e finalizar o processo.
 */
public class SepararProduto04 extends AppCompatActivity {

    private ActivitySepararProduto04Binding binding;
    private SepararProduto04ViewModel viewModel;
    private TextWatcher scannerWatcher;
    /**
     * May be null if the caller sent no extra; lacrarCaixa rejects null, empty and "0".
     */
    private String numeroCaixa; // Número da caixa que está sendo lacrada

    /**
     * Launcher de Câmera para leitura do código de barras do lacre.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only code 1 or 999 from ViewCamera carries a code; other results are ignored.
                if (result.getResultCode() == 1 || result.getResultCode() == 999) {
                    if (result.getData() != null) {
                        String codigo = UiUtils.processarRetornoCamera(result.getData());
                        if (codigo != null && !codigo.isEmpty()) {
                            // Unlike the scanner and the Enter key, a camera read never submits;
                            // it only fills the seal and moves on.
                            UiUtils.atualizarCampoSemDispararListener(binding.editLacre, scannerWatcher, codigo);
                            // Move o foco para a observação
                            binding.editObs.requestFocus();
                        }
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararProduto04Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // 1. Recebe o número da caixa
        numeroCaixa = getIntent().getStringExtra("numero_caixa");
        binding.tvNumeroCaixa.setText(numeroCaixa);

        // 2. Inicializa ViewModel
        viewModel = new ViewModelProvider(this).get(SepararProduto04ViewModel.class);

        // setupUI runs before the CF prefill below, so its focus request is later overridden by
        // the prefill's own focus on editObs.
        setupUI();
        setupObservers();

        // Se o número da caixa contiver "CF", o próprio número é usado como lacre
        // e o foco vai direto para a observação.
        if (numeroCaixa != null && numeroCaixa.contains("CF")) {
            // The scanner watcher is already attached here, so this setText passes through it like
            // any other input.
            binding.editLacre.setText(numeroCaixa);
            binding.editObs.requestFocus();
        }
    }

    /**
     * Wires the scanner watcher, the camera button and the seal action with its confirmation.
     */
    private void setupUI() {
        // Foca no campo de lacre se ele estiver vazio
        if (binding.editLacre.getText().toString().isEmpty()) {
            binding.editLacre.requestFocus();
        }

        // Listener de Scanner HID
        scannerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verifica gatilho de fim de leitura
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    // The watcher is detached while writing, otherwise the cleaned text would
                    // re-enter onTextChanged.
                    UiUtils.atualizarCampoSemDispararListener(binding.editLacre, scannerWatcher, limpo);

                    // Ao ler o lacre via scanner, avançamos para a observação automaticamente
                    binding.editObs.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
        binding.editLacre.addTextChangedListener(scannerWatcher);

        // Botão Câmera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(SepararProduto04.this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // Botão Lacrar (Ação Final)
        binding.btnLacrar.setOnClickListener(v -> {
            // Confirmação antes de enviar
            UiUtils.showQuestion(this, "Confirmação", "Deseja LACRAR esta caixa?", this::processarLacre, null);
        });

        // Ação ao teclar "Enter" no teclado virtual (aciona o botão Lacrar)
        binding.editObs.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                // Enter goes through performClick so the confirmation question is still shown.
                binding.btnLacrar.performClick();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // Loading (Trava botões e mostra Spinner)
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnLacrar.setEnabled(!isLoading);
            binding.editLacre.setEnabled(!isLoading);
            binding.editObs.setEnabled(!isLoading);
        });

        // Erros (Mostra erro + Seleciona campo)
        viewModel.getErrorMessage().observe(this, erro -> {
            UiUtils.showError(this, erro);
            // Selecting the seal lets the next scan replace it rather than append.
            binding.editLacre.selectAll(); // Seleciona para facilitar nova tentativa
            binding.editLacre.requestFocus();
        });

        // Sucesso (Finaliza a Activity)
        viewModel.getSucessoLacrar().observe(this, msg -> {
            // Retorna "0" indicando que o processo terminou
            Intent intent = new Intent();
            intent.putExtra("retorno", "0");
            // Success and back both use code 999; only the retorno extra, "0" here versus the box
            // number on back, tells them apart.
            setResult(999, intent);
            finish();
        });
    }

    /**
     * Reads the fields as typed; cleaning and validation are left to the ViewModel.
     */
    private void processarLacre() {
        UiUtils.esconderTeclado(this);
        String lacre = binding.editLacre.getText().toString();
        String obs = binding.editObs.getText().toString();

        viewModel.lacrarCaixa(numeroCaixa, lacre, obs);
    }

    @Override
    public void onBackPressed() {
        // Ao voltar, devolve o número da caixa para a tela anterior
        Intent intent = new Intent();
        // Back returns the box number instead of "0", marking an exit without sealing.
        intent.putExtra("retorno", numeroCaixa);
        // setResult must come before super.onBackPressed, which finishes the activity.
        setResult(999, intent);
        super.onBackPressed();
        finish();
    }
}
