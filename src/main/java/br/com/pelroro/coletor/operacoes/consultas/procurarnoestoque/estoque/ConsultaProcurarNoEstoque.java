/*
 * Reads a product label from the field, the keyboard action, the button or the camera screen, and
 * asks ConsultaProcurarNoEstoqueViewModel to look it up. Every input path ends in
 * processarConsulta, which normalizes the label, writes it back to the field and starts the
 * lookup. Observers link the view model back to the screen: loading locks the input, an error
 * clears the field, and a success opens ConsultaProcurarNoEstoque01. That screen gets the raw
 * response and the scanner and printer flags received at launch.
 */
package br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque;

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
import br.com.pelroro.coletor.databinding.ActivityConsultaProcurarNoEstoqueBinding;
import br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01.ConsultaProcurarNoEstoque01;
import br.com.pelroro.coletor.util.UiUtils;

public class ConsultaProcurarNoEstoque extends AppCompatActivity {

    private ActivityConsultaProcurarNoEstoqueBinding binding;
    private ConsultaProcurarNoEstoqueViewModel viewModel;
    private TextWatcher scannerWatcher;

    /**
     * Default to "0" and "N" when the launching intent lacks the matching extras; both are passed
     * on unchanged to the detail screen.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the callback uses binding and scannerWatcher, which onCreate sets.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 with data is read; a cancel or an empty code leaves the field
                // as it was.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, codigo);
                        processarConsulta();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaProcurarNoEstoqueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Must run before configurarVisibilidadeScanner, which reads sistemaColetor.
        recuperarParametrosHardware();

        viewModel = new ViewModelProvider(this).get(ConsultaProcurarNoEstoqueViewModel.class);

        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor"))
                sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora"))
                temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // A value of "1" hides the camera button; any other value, including the default "0",
        // shows it.
        if ("1".equals(sistemaColetor)) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        binding.editEtiqueta.requestFocus();

        scannerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on each text change, so text that meets the UiUtils trigger starts the
                // lookup with no button press.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarConsulta();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.editEtiqueta.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnConsultar.setOnClickListener(v -> processarConsulta());

        binding.editEtiqueta.setOnEditorActionListener((v, actionId, event) -> {
            // Only DONE and GO are consumed; other editor actions keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarConsulta();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Disabling the button and field while a request runs stops a second lookup from being
            // started through them.
            binding.btnConsultar.setEnabled(!loading);
            binding.editEtiqueta.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // The field is emptied and refocused after an error so the next label can be entered
            // straight away.
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, "");
            binding.editEtiqueta.requestFocus();
        });

        viewModel.getSuccessEvent().observe(this, resultadoDetalhe -> {
            if (resultadoDetalhe != null) {
                irParaDetalhe(resultadoDetalhe);
            }
        });
    }

    private void processarConsulta() {
        String etiqueta = binding.editEtiqueta.getText().toString();
        etiqueta = UiUtils.tratarCodigoBarras(etiqueta);

        // A label that is empty after normalization returns here with no message and no request.
        if (etiqueta.isEmpty())
            return;

        // Field rewrites go through UiUtils with scannerWatcher passed in, since a plain setText
        // would reach onTextChanged and could start the lookup again.
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, etiqueta);
        UiUtils.esconderTeclado(this);

        viewModel.buscarProduto(etiqueta);
    }

    private void irParaDetalhe(String detalheJson) {
        Intent intent = new Intent(this, ConsultaProcurarNoEstoque01.class);
        // The label is read from the field before it is cleared below, so this order must be kept.
        intent.putExtra("etiqueta", binding.editEtiqueta.getText().toString());
        intent.putExtra("detalhe", detalheJson);
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);
        startActivity(intent);

        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, "");
    }
}
