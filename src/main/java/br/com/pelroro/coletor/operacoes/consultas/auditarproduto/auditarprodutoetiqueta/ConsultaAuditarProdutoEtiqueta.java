/*
 * Collects a position and a label, from typing, keyboard Enter or the camera, and passes them to
 * the view model's consultarProduto together with the warehouse code from the launching intent.
 * Two TextWatchers watch the fields. When UiUtils.verificarGatilhoScanner returns true, they
 * rewrite the text with tratarCodigoBarras. The position watcher then moves focus to the label,
 * and the label watcher starts the query. Every programmatic write goes through
 * atualizarCampoSemDispararListener, so the watchers do not react to it. The view model's loading,
 * error and navigation LiveData drive the progress bar, the error dialog and the jump to the
 * detail screen, and the label field is cleared afterwards for the next reading.
 */
package br.com.pelroro.coletor.operacoes.consultas.auditarproduto.auditarprodutoetiqueta;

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
import br.com.pelroro.coletor.databinding.ActivityConsultaAuditarProdutoEtiquetaBinding;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalhe;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Audit screen: reads a position and a label, queries the product by label in that position of
 * the warehouse received and opens ConsultaVerificarProdutoDetalhe with the returned JSON,
 * forwarding the collector and printer extras it received.
 */
public class ConsultaAuditarProdutoEtiqueta extends AppCompatActivity {

    private ActivityConsultaAuditarProdutoEtiquetaBinding binding;
    private ConsultaAuditarProdutoEtiquetaViewModel viewModel;

    private TextWatcher posicaoWatcher;
    private TextWatcher etiquetaWatcher;

    /**
     * The value "1" hides both camera buttons in configurarVisibilidadeScanners; any other value,
     * including the default "0", shows them. The value is also forwarded to the detail screen.
     */
    private String sistemaColetor = "0";
    /**
     * Read only to be forwarded unchanged to the detail screen.
     */
    private String temImpressora = "N";
    /**
     * Sent as cod_wms in every query; it stays empty when the intent has no codArmazem extra.
     */
    private String codArmazem = "";

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The callback runs only after a camera result, by which time
     * onCreate has set binding and setupUI has created posicaoWatcher.
     */
    private final ActivityResultLauncher<Intent> cameraPosicaoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 with non-null data is used; any other code, such as a
                // cancelled camera (0), leaves the field unchanged.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // Writing with the watcher detached stops onTextChanged from processing
                        // the camera text again. Focus then moves to the label so the next reading
                        // fills it.
                        atualizarCampoSemDispararListener(binding.editPosicao, retorno, posicaoWatcher);
                        binding.editEtiqueta.requestFocus();
                    }
                }
            }
    );

    private final ActivityResultLauncher<Intent> cameraEtiquetaLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // Unlike the position, a label from the camera starts the query at once.
                        atualizarCampoSemDispararListener(binding.editEtiqueta, retorno, etiquetaWatcher);
                        processarConsulta();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaAuditarProdutoEtiquetaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Must run before configurarVisibilidadeScanners, which reads sistemaColetor.
        recuperarParametrosHardware();
        viewModel = new ViewModelProvider(this).get(ConsultaAuditarProdutoEtiquetaViewModel.class);

        // setupUI creates the watchers that the camera callbacks and the observers pass to
        // atualizarCampoSemDispararListener, so it runs before setupObservers.
        setupUI();
        configurarVisibilidadeScanners();
        setupObservers();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
            if (intent.hasExtra("codArmazem")) codArmazem = intent.getStringExtra("codArmazem");
        }
    }

    private void configurarVisibilidadeScanners() {
        boolean isHardware = "1".equals(sistemaColetor);
        if (isHardware) {
            binding.btnCameraPosicao.setVisibility(View.GONE);
            binding.btnCameraEtiqueta.setVisibility(View.GONE);
        } else {
            binding.btnCameraPosicao.setVisibility(View.VISIBLE);
            binding.btnCameraEtiqueta.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        // Listener do campo Posição
        posicaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the check passes, the cleaned text replaces the raw text with this watcher
                // detached, so the callback does not fire again for its own write.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String textoLimpo = UiUtils.tratarCodigoBarras(s.toString());
                    atualizarCampoSemDispararListener(binding.editPosicao, textoLimpo, posicaoWatcher);
                    binding.editEtiqueta.requestFocus();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        // Listener do campo Etiqueta
        etiquetaWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String textoLimpo = UiUtils.tratarCodigoBarras(s.toString());
                    atualizarCampoSemDispararListener(binding.editEtiqueta, textoLimpo, etiquetaWatcher);
                    // A label accepted by the check goes straight to the query, the same as
                    // pressing Enter or the button.
                    processarConsulta();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiqueta.addTextChangedListener(etiquetaWatcher);

        // Ações de Enter no Teclado
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                binding.editEtiqueta.requestFocus();
                return true;
            }
            return false;
        });

        binding.editEtiqueta.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                processarConsulta();
                return true;
            }
            return false;
        });

        // Eventos de Clique
        binding.btnCameraPosicao.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraPosicaoLauncher.launch(intent);
        });

        binding.btnCameraEtiqueta.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraEtiquetaLauncher.launch(intent);
        });

        binding.btnConsultar.setOnClickListener(v -> processarConsulta());
    }

    private void processarConsulta() {
        // Only the label is required. The position is not checked and may be sent empty. The label
        // is trimmed here and again in the view model.
        String etiqueta = binding.editEtiqueta.getText().toString().trim();
        if (etiqueta.isEmpty()) {
            UiUtils.showWarning(this, "Atenção", "Leia uma etiqueta primeiro.");
            return;
        }
        UiUtils.esconderTeclado(this);
        // The position is passed through tratarCodigoBarras on every query, so typed text gets the
        // same treatment as a scanned one.
        viewModel.consultarProduto(etiqueta, codArmazem, UiUtils.tratarCodigoBarras(binding.editPosicao.getText().toString()));
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Disabling the button while loading keeps a second click from sending another request
            // before the first answers.
            binding.btnConsultar.setEnabled(!isLoading);
        });

        // Each failure clears the label, without triggering its watcher, and refocuses it for
        // another reading; the position is kept.
        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);
            atualizarCampoSemDispararListener(binding.editEtiqueta, "", etiquetaWatcher);
            binding.editEtiqueta.requestFocus();
        });

        // limparNavegacao stores null, so this check skips that value if it reaches the observer.
        viewModel.getNavigateToDetalhe().observe(this, jsonResult -> {
            if (jsonResult != null) {
                Intent intent = new Intent(this, ConsultaVerificarProdutoDetalhe.class);
                intent.putExtra("detalhe", jsonResult);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);

                // Clearing after startActivity keeps the delivered JSON from staying in
                // navigateToDetalhe, where it could open the detail screen again.
                viewModel.limparNavegacao();
                atualizarCampoSemDispararListener(binding.editEtiqueta, "", etiquetaWatcher);
                binding.editEtiqueta.requestFocus();
            }
        });
    }

    /**
     * Detaches the watcher around setText, because setText fires onTextChanged. Without this, a
     * cleaned scan would be checked again, and the label watcher could start the query twice. The
     * cursor goes to the end, and any exception from setSelection is swallowed so the watcher is
     * still re-attached.
     */
    private void atualizarCampoSemDispararListener(EditText editText, String novoTexto, TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
        editText.setText(novoTexto);
        try {
            editText.setSelection(novoTexto.length());
        } catch (Exception ignored) {}
        editText.addTextChangedListener(watcher);
    }

    /**
     * Returns true for the IME Done or Go action, or for a hardware Enter key on ACTION_DOWN. The
     * matching ACTION_UP returns false, so one physical press is handled on its down event only.
     */
    private boolean isEnterPressed(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

}
