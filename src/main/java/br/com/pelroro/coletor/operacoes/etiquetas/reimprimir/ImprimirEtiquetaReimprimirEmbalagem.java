/*
 * Lets the operator reprint a packaging label. The code can come from the calling screen, the
 * camera, a scanner trigger typed into the field, the keyboard action or the print button, and
 * each of these calls processarImpressao. That method passes the code to the view model. This
 * screen observes the view model's loading, error and print-data values, and any print data that
 * arrives is sent as ZPL to the printer. After a successful print the screen closes with RESULT_OK
 * if it was opened with an "etiqueta" extra, and otherwise clears the field for the next label.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.reimprimir;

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
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaReimprimirEmbalagemBinding;
import br.com.pelroro.coletor.util.UiUtils;

import com.dravalor.jpos.printer.ZPLPrinter;

import java.io.UnsupportedEncodingException;

public class ImprimirEtiquetaReimprimirEmbalagem extends AppCompatActivity {

    private ActivityImprimirEtiquetaReimprimirEmbalagemBinding binding;
    private ImprimirEtiquetaReimprimirEmbalagemViewModel viewModel;
    /**
     * Holds the "etiqueta" extra from the caller. A non-empty value starts printing on first
     * creation and makes the success dialog close the screen instead of clearing it.
     */
    private String etiquetaRecebida;
    /**
     * Kept in a field so every programmatic write to the field can hand it to
     * atualizarCampoSemDispararListener.
     */
    private TextWatcher scannerWatcher;

    /**
     * Only a result code of 1 or 999 that carries data counts as a camera read. Any other return leaves
     * the field as it was.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codLido = UiUtils.processarRetornoCamera(result.getData());
                    if (codLido != null && !codLido.isEmpty()) {
                        // The read code goes through the helper that takes scannerWatcher, and
                        // printing is then started explicitly.
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, codLido);
                        processarImpressao();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImprimirEtiquetaReimprimirEmbalagemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Recebe a etiqueta da tela anterior
        etiquetaRecebida = getIntent().getStringExtra("etiqueta");

        // The view model comes from ViewModelProvider, so it and a pending request survive
        // recreation of the activity.
        viewModel = new ViewModelProvider(this).get(ImprimirEtiquetaReimprimirEmbalagemViewModel.class);

        // setupUI must run before the auto-print below, because that step uses scannerWatcher,
        // which setupUI assigns.
        setupUI();
        setupObservers();

        // Auto-processa se a etiqueta foi passada pela Activity anterior
        if (savedInstanceState == null && etiquetaRecebida != null && !etiquetaRecebida.isEmpty()) {
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, etiquetaRecebida);
            processarImpressao();
        }
    }

    private void setupUI() {
        // Garante o foco no campo
        binding.editEtiqueta.requestFocus();

        // On every text change the whole field text is checked for the scanner trigger, so a
        // scanner that types the code fires a print with no button press.
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarImpressao();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiqueta.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnImprimir.setOnClickListener(v -> processarImpressao());

        // Done and Go both print and consume the event by returning true; any other action returns
        // false and keeps its default handling.
        binding.editEtiqueta.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarImpressao();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // While a request runs, the button and the field are disabled so a second scan or tap
        // cannot start a parallel lookup.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnImprimir.setEnabled(!isLoading);
            binding.editEtiqueta.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);
            // Selecting the whole text after an error means the next scan replaces the bad code
            // instead of being appended to it.
            binding.editEtiqueta.selectAll();
            binding.editEtiqueta.requestFocus();
        });

        // Se sucesso, segue para a impressão
        viewModel.getDadosImpressao().observe(this, dados -> {
            if (dados != null) {
                enviarParaImpressora(dados);
            }
        });
    }

    /**
     * The cleaned code is shown in the field, but the raw text is what goes to buscarEtiqueta,
     * which cleans it again itself. The result comes back only through the observers in
     * setupObservers.
     */
    private void processarImpressao() {
        String etiquetaDigitada = binding.editEtiqueta.getText().toString();
        // Corrige o texto na tela se necessário
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, UiUtils.tratarCodigoBarras(etiquetaDigitada));

        UiUtils.esconderTeclado(this);
        viewModel.buscarEtiqueta(etiquetaDigitada);
    }

    /**
     * If directCommand throws UnsupportedEncodingException, an error is shown and the return skips
     * the success dialog. In the dialog's callback, a caller-supplied label means returning
     * RESULT_OK and closing; otherwise the field is emptied and refocused.
     */
    private void enviarParaImpressora(ImprimirEtiquetaReimprimirEmbalagemViewModel.DadosImpressao dados) {
        try {
            // The SDK queues the label; the RequestHandler started on connecting writes it to the printer.
            new ZPLPrinter().directCommand(dados.zplFormatado);
        } catch (UnsupportedEncodingException e) {
            UiUtils.showError(this, "Erro ao enviar a etiqueta: " + e.getMessage());
            return;
        }
        UiUtils.showInfo(this, "Sucesso", "Etiqueta reimpressa com sucesso!", () -> {
            // Fecha a tela se a etiqueta veio da tela anterior, senão limpa para nova leitura
            if (etiquetaRecebida != null && !etiquetaRecebida.isEmpty()) {
                setResult(android.app.Activity.RESULT_OK);
                finish();
            } else {
                // Limpa para permitir bater outra etiqueta
                UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, "");
                binding.editEtiqueta.requestFocus();
            }
        });
    }
}
