/*
 * Screen that reads an exit code, by scanner, camera or typing, plus a first and last volume, asks
 * the view model for the matching shipping label and sends the ZPL it returns to the printer.
 * Focus moves from the exit field to the first volume and then to the last volume. There, Done or
 * Go calls processarImpressao, as the print button does. The view model answers through three
 * observed values: the loading state locks controls, error text opens a dialog, and label data
 * triggers enviarParaImpressora. binding and scannerWatcher are set in onCreate and are read later
 * by the camera callback.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.expedicao;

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
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaExpedicaoBinding;
import br.com.pelroro.coletor.util.UiUtils;

import com.dravalor.jpos.printer.ZPLPrinter;

import java.io.UnsupportedEncodingException;

public class ImprimirEtiquetaExpedicao extends AppCompatActivity {

    /**
     * Set in onCreate, before any listener or the camera callback can use it.
     */
    private ActivityImprimirEtiquetaExpedicaoBinding binding;
    private ImprimirEtiquetaExpedicaoViewModel viewModel;
    private TextWatcher scannerWatcher; // Para pausar o listener quando a câmera atualiza o texto

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. Only result code 1 or 999 with data is handled; any other result, including
     * a cancelled camera, leaves the field as it was.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        // Fills the exit field through the same helper the scanner path uses,
                        // handing it scannerWatcher. Focus then moves to the first volume because
                        // the exit code is complete.
                        UiUtils.atualizarCampoSemDispararListener(binding.editSaida, scannerWatcher, codigo);
                        binding.editInicial.requestFocus();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImprimirEtiquetaExpedicaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // The provider returns the view model tied to this activity, so it outlives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(ImprimirEtiquetaExpedicaoViewModel.class);

        // setupUI creates scannerWatcher, which the camera callback needs.
        setupUI();
        setupObservers();
    }

    private void setupUI() {
        // Focus starts on the exit field so the first scan lands there.
        binding.editSaida.requestFocus();

        // --- GATILHO DO SCANNER ---
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tested on every edit. Only when the helper reports a scanner trigger is the code
                // cleaned, written back and focus passed to the first volume.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    // Hands this watcher to the helper, as the camera path does, while the cleaned
                    // code replaces the raw scan.
                    UiUtils.atualizarCampoSemDispararListener(binding.editSaida, scannerWatcher, limpo);
                    binding.editInicial.requestFocus();
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editSaida.addTextChangedListener(scannerWatcher);

        // --- BOTÃO CÂMERA ---
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        // --- BOTÃO IMPRIMIR ---
        binding.btnImprimir.setOnClickListener(v -> processarImpressao());

        // --- TRATAMENTO DE TECLADO (IME) ---
        binding.editSaida.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the action, so the keyboard's default handling does not also
            // run.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.editInicial.requestFocus();
                return true;
            }
            return false;
        });

        binding.editInicial.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.editFinal.requestFocus();
                return true;
            }
            return false;
        });

        binding.editFinal.setOnEditorActionListener((v, actionId, event) -> {
            // Done and Go both submit, so the keyboard can print without the button.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarImpressao();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // Only the button and the exit field are disabled. The volume fields stay editable, which
        // is why processarImpressao also checks the loading flag.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnImprimir.setEnabled(!loading);
            binding.editSaida.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
        });

        // Null data is ignored; any other value goes straight to the printer.
        viewModel.getDadosImpressao().observe(this, dados -> {
            if (dados != null) {
                enviarParaImpressora(dados);
            }
        });
    }

    private void processarImpressao() {
        // Drops repeat submissions while a request runs, because Done on the last volume still
        // works when the button is disabled. Pressing Done twice quickly sends one request.
        if (Boolean.TRUE.equals(viewModel.getIsLoading().getValue())) return;
        // Raw text is passed on; trimming, cleaning and empty checks happen in buscarEtiqueta.
        String saida = binding.editSaida.getText().toString();
        String ini = binding.editInicial.getText().toString();
        String fim = binding.editFinal.getText().toString();

        UiUtils.esconderTeclado(this);
        viewModel.buscarEtiqueta(saida, ini, fim);
    }

    private void enviarParaImpressora(ImprimirEtiquetaExpedicaoViewModel.DadosImpressaoZPL dados) {
        // Only UnsupportedEncodingException is caught. When it occurs, the error is shown and the
        // success dialog is skipped.
        try {
            // The SDK queues the label; the RequestHandler started on connecting writes it to the printer.
            new ZPLPrinter().directCommand(dados.zpl);
        } catch (UnsupportedEncodingException e) {
            UiUtils.showError(this, "Erro ao enviar a etiqueta: " + e.getMessage());
            return;
        }
        // Reached only when directCommand returned normally. The empty callback means closing the
        // dialog changes nothing.
        UiUtils.showInfo(this, "Sucesso", "Etiqueta enviada para a impressora!", () -> {
            // Nada a fazer após o OK
        });
    }
}
