/*
 * Reads one volume label and passes it to the view model's consultarVolume. A query starts from
 * the keyboard action, the button, the camera, or when UiUtils.verificarGatilhoScanner accepts the
 * typed text. processarConsulta is the single entry point: it runs the text through
 * tratarCodigoBarras, writes it back with UiUtils.atualizarCampoSemDispararListener, hides the
 * keyboard and starts the query. While a request runs, both the field and the button are disabled.
 * A failure clears and refocuses the field, and a success opens ConsultaConsultarVolume01 with the
 * JSON and the two hardware extras.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume;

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
import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolumeBinding;
import br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01.ConsultaConsultarVolume01;
import br.com.pelroro.coletor.util.UiUtils;

public class ConsultaConsultarVolume extends AppCompatActivity {

    private ActivityConsultaConsultarVolumeBinding binding;
    private ConsultaConsultarVolumeViewModel viewModel;
    private TextWatcher scannerWatcher;

    /**
     * The value "1" hides the camera button. The value is forwarded, with temImpressora, to the
     * next screen.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * Registered as a field so the launcher exists before the activity starts. Accepted camera
     * text is written to the field and queried at once.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 or 999 with data is accepted; a null or empty reading is ignored.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, scannerWatcher, codigo);
                        processarConsulta();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaConsultarVolumeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if(getSupportActionBar() != null) getSupportActionBar().hide();

        // Must run before configurarVisibilidadeScanner reads sistemaColetor.
        recuperarParametrosHardware();
        viewModel = new ViewModelProvider(this).get(ConsultaConsultarVolumeViewModel.class);

        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        boolean isHardware = "1".equals(sistemaColetor);
        if (isHardware) binding.btnCamera.setVisibility(View.GONE);
        else binding.btnCamera.setVisibility(View.VISIBLE);
    }

    private void setupUI() {
        // Focus starts on the label field so the first reading lands there.
        binding.editEtiquetaExpedicao.requestFocus();

        // Scanner Watcher
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher only starts the query. Cleaning and the rewrite of the field happen
                // in processarConsulta, which passes this watcher to the helper.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarConsulta();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiquetaExpedicao.addTextChangedListener(scannerWatcher);

        // Câmera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // Botão Consultar
        binding.btnConsultar.setOnClickListener(v -> processarConsulta());

        // Ação Concluir/Ir do teclado
        binding.editEtiquetaExpedicao.setOnEditorActionListener((v, actionId, event) -> {
            // Only Done and Go are handled. Any other action, including a raw Enter key event,
            // returns false and is left to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarConsulta();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnConsultar.setEnabled(!isLoading);
            // Disabling the field as well as the button keeps typing and keyboard actions from
            // starting a second query while one runs.
            binding.editEtiquetaExpedicao.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);
            // Clears the field, passing the watcher along, and refocuses it ready for a new
            // reading.
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, scannerWatcher, "");
            binding.editEtiquetaExpedicao.requestFocus();
        });

        viewModel.getSuccessEvent().observe(this, detalheJson -> {
            // A null value never navigates.
            if (detalheJson != null) {
                irParaDetalhe(detalheJson);
            }
        });
    }

    private void processarConsulta() {
        // Empty text is not checked here. The view model reports it as an error, and the error
        // observer then clears the field.
        String etiqueta = binding.editEtiquetaExpedicao.getText().toString();
        etiqueta = UiUtils.tratarCodigoBarras(etiqueta);

        // The treated text replaces what was typed, so the field shows exactly what is queried.
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, scannerWatcher, etiqueta);
        UiUtils.esconderTeclado(this);

        viewModel.consultarVolume(etiqueta);
    }

    private void irParaDetalhe(String detalheJson) {
        Intent intent = new Intent(this, ConsultaConsultarVolume01.class);
        intent.putExtra("detalhe", detalheJson);
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);
        startActivity(intent);

        // Limpar campo após ida para tela
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiquetaExpedicao, scannerWatcher, "");
    }
}
