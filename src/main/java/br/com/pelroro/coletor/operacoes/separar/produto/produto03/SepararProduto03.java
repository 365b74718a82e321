package br.com.pelroro.coletor.operacoes.separar.produto.produto03;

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
import br.com.pelroro.coletor.databinding.ActivitySepararProduto03Binding;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * View responsável pela criação (abertura) de uma nova Caixa de Separação.
 * <p>
 * Funcionalidades:
 * 1. Geração de número automático (via servidor).
 * 2. Validação de número manual (digitação ou leitura de código).
 * 3. Setup de Scanner HID e Câmera.
 */
public class SepararProduto03 extends AppCompatActivity {

    private ActivitySepararProduto03Binding binding;
    private SepararProduto03ViewModel viewModel;
    private TextWatcher scannerWatcher;

    // Launcher de Câmera
    // Usado quando o usuário clica no botão da câmera para ler o código.
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 or 999 from ViewCamera carries a code; any other result, including
                // a cancelled camera, leaves the field untouched.
                if (result.getResultCode() == 1 || result.getResultCode() == 999) {
                    if (result.getData() != null) {
                        String codigo = UiUtils.processarRetornoCamera(result.getData());
                        if (codigo != null && !codigo.isEmpty()) {
                            // Atualiza o campo na UI
                            UiUtils.atualizarCampoSemDispararListener(
                                    binding.editNumeroCaixa,
                                    scannerWatcher,
                                    codigo
                            );
                            // Tenta validar imediatamente o código lido
                            viewModel.validarNumeroManual(codigo);
                        }
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararProduto03Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // 1. Recebe dados da Intent
        String codWe = getIntent().getStringExtra("cod_we");
        // If the extra is missing, codWe is null and the label reads "wSaída: null"; the same null
        // is later sent to the server as cod_we.
        binding.tvWsaida.setText("wSaída: " + codWe);

        // 2. Inicializa ViewModel
        viewModel = new ViewModelProvider(this).get(SepararProduto03ViewModel.class);

        // setupUI must run before any camera result arrives, because the launcher callback uses
        // the scannerWatcher it creates.
        setupUI(codWe);
        setupObservers();
    }

    /**
     * Configura os listeners da interface.
     */
    private void setupUI(String codWe) {
        // Focus starts here so a HID scanner, which types like a keyboard, fills the box number
        // field.
        binding.editNumeroCaixa.requestFocus();

        // --- SCANNER HID ---
        // O UiUtils.verificarGatilhoScanner detecta o fim da leitura.
        scannerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verifica se a leitura do scanner terminou
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    // Trata o código lido
                    String numero = UiUtils.tratarCodigoBarras(s.toString());

                    // Atualiza a UI e processa
                    UiUtils.atualizarCampoSemDispararListener(binding.editNumeroCaixa, scannerWatcher, numero);
                    // The cleaned number is cleaned again in the ViewModel, so tratarCodigoBarras
                    // must give the same result when applied twice.
                    viewModel.validarNumeroManual(numero);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        binding.editNumeroCaixa.addTextChangedListener(scannerWatcher);

        // --- BOTÕES ---

        // Botão Câmera: Abre a activity ViewCamera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // Botão Validar: Tenta usar o que está no campo de texto
        binding.btnValidar.setOnClickListener(v -> {
            UiUtils.esconderTeclado(this);
            // Raw text is passed; cleaning and the empty check happen in the ViewModel.
            viewModel.validarNumeroManual(binding.editNumeroCaixa.getText().toString());
        });

        // Botão Automático: Pede ao servidor para gerar o número
        binding.btnAutomatico.setOnClickListener(v -> {
            UiUtils.esconderTeclado(this);
            viewModel.gerarNumeroAutomatico(codWe);
        });

        // Detecção de "Enter" no teclado virtual
        binding.editNumeroCaixa.setOnEditorActionListener((v, actionId, event) -> {
            // Unlike the Validar button, this path does not hide the keyboard. Returning true
            // consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                viewModel.validarNumeroManual(binding.editNumeroCaixa.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * Observa o estado do ViewModel.
     */
    private void setupObservers() {
        // 1. Controle de Loading (Spinner e trava de botões)
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Validar, Automático and the field are locked while a request is in flight, so a
            // second box cannot be requested before the first answers.
            binding.btnValidar.setEnabled(!isLoading);
            binding.btnAutomatico.setEnabled(!isLoading);
            binding.editNumeroCaixa.setEnabled(!isLoading);
        });

        // 2. Erros (Mostra erro + Seleciona campo)
        viewModel.getErrorMessage().observe(this, erro -> {
            UiUtils.showError(this, erro);
            // Selecting the bad code lets the next scan or keystroke replace it instead of
            // appending to it.
            binding.editNumeroCaixa.selectAll();
            binding.editNumeroCaixa.requestFocus();
        });

        // 3. Sucesso na Criação (Retorna para tela anterior com o numero da caixa)
        viewModel.getCaixaCriada().observe(this, numeroCaixa -> {
            // Null or empty values are ignored, so the activity only closes with a real box
            // number.
            if (numeroCaixa != null && !numeroCaixa.isEmpty()) {
                finalizaComSucesso(numeroCaixa);
            }
        });
    }

    /**
     * Devolve o número da caixa criada para a tela chamadora.
     */
    private void finalizaComSucesso(String numeroCaixa) {
        Intent intent = new Intent();
        intent.putExtra("numero_caixa", numeroCaixa);
        // Success uses result code 1, while abandoning uses 999; the caller tells them apart by
        // code.
        setResult(1, intent); // Result Code 1 indica criação com sucesso
        finish();
    }

    @Override
    public void onBackPressed() {
        // A saída só acontece após a confirmação do usuário
        UiUtils.showQuestion(this, "Atenção", "Deseja ABANDONAR a abertura desta caixa?", () -> {
            Intent intent = new Intent();
            intent.putExtra("retorno", "0");
            setResult(999, intent); // Cancelado
            finish();
        }, null);
    }
}
