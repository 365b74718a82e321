/*
 * Screen that takes a box or seal code by scanner, keyboard action, button or camera and prints
 * its picking label. Every entry path ends in processarImpressao. It normalises the code, writes
 * it back into the field and asks the ViewModel for the label data. The ViewModel's dadosImpressao
 * result then drives enviarParaImpressora, which hands the ZPL to the printer. The field is
 * cleared only in the success dialog's callback, and the loading state locks the field and the
 * print button while a request is in flight.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.cxpicking;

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
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaCxpickingBinding;
import br.com.pelroro.coletor.util.UiUtils;

import com.dravalor.jpos.printer.ZPLPrinter;

import java.io.UnsupportedEncodingException;

/**
 * Activity seguindo padrão MVVM.
 * 
 * - Gerencia Ciclo de Vida UI (Teclado, Foco).
 * - Observa LiveData do ViewModel.
 * - Zero lógica de conexão ou impressão nativa direta.
 */
public class ImprimirEtiquetaCXPicking extends AppCompatActivity {

    private ActivityImprimirEtiquetaCxpickingBinding binding;
    private ImprimirEtiquetaCXPickingViewModel viewModel;
    /**
     * Kept as a field because the same instance is passed to every
     * atualizarCampoSemDispararListener call, including the one in the camera callback. setupUI
     * creates it during onCreate, before the camera button can be pressed.
     */
    private TextWatcher scannerWatcher;

    // Launcher para Câmera
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 or 999 with data is accepted. A cancel or any other result is
                // ignored.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    // A non-empty code is written into the field and printed at once, so a camera
                    // read needs no DONE or button press.
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editCaixa, scannerWatcher, codigo);
                        // Dispara a impressão automaticamente após leitura
                        processarImpressao();
                    }
                }
            }
    );

    /**
     * The ViewModel comes from ViewModelProvider, so it and any request in flight outlive a
     * configuration change, and the observers attach again to the same instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImprimirEtiquetaCxpickingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(ImprimirEtiquetaCXPickingViewModel.class);

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        // The field takes focus at start so scanner input lands in it without a tap.
        binding.editCaixa.requestFocus();

        // Setup Scanner Watcher (Gatilho Automático)
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change is tested by verificarGatilhoScanner, and a true answer starts
                // printing without DONE or the button.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarImpressao();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        binding.editCaixa.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnImprimir.setOnClickListener(v -> processarImpressao());

        // Ações DONE/GO do teclado
        binding.editCaixa.setOnEditorActionListener((v, actionId, event) -> {
            // DONE and GO are consumed by returning true; any other action returns false and keeps
            // its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarImpressao();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            // While a request runs, the print button and the field are disabled; the camera button
            // stays enabled.
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnImprimir.setEnabled(!isLoading);
            binding.editCaixa.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);
            binding.editCaixa.selectAll(); // Pronto para nova tentativa
            binding.editCaixa.requestFocus();
        });

        viewModel.getDadosImpressao().observe(this, dados -> {
            // Null data is ignored, so only a filled DadosImpressao reaches the printer.
            if (dados != null) {
                enviarParaImpressora(dados);
            }
        });
    }

    private void processarImpressao() {
        // Whatever is in the field is used, an empty value included; the ViewModel rejects empty
        // codes after treating the code once more.
        String caixa = binding.editCaixa.getText().toString();

        // Atualiza campo com o código tratado
        String caixaTratada = UiUtils.tratarCodigoBarras(caixa);
        UiUtils.atualizarCampoSemDispararListener(binding.editCaixa, scannerWatcher, caixaTratada);

        UiUtils.esconderTeclado(this);

        // Chama o ViewModel para resolver a lógica assíncrona
        viewModel.buscarDadosEtiqueta(caixaTratada);
    }

    private void enviarParaImpressora(ImprimirEtiquetaCXPickingViewModel.DadosImpressao dados) {
        try {
            // The SDK queues the label; the RequestHandler started on connecting writes it to the printer.
            new ZPLPrinter().directCommand(dados.zplFormatado);
        } catch (UnsupportedEncodingException e) {
            // After an encoding failure the field keeps its code for a retry, and no success
            // dialog is shown.
            UiUtils.showError(this, "Erro ao enviar a etiqueta: " + e.getMessage());
            return;
        }
        // Exibe a confirmação e limpa o campo
        UiUtils.showInfo(this, "Sucesso", "Etiqueta enviada para a impressora!", () -> {
            // Clearing and refocusing happen only in the dialog callback, which leaves the field
            // ready for the next box.
            UiUtils.atualizarCampoSemDispararListener(binding.editCaixa, scannerWatcher, "");
            binding.editCaixa.requestFocus();
        });
    }
}
