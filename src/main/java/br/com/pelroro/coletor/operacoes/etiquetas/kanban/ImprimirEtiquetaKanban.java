/*
 * Screen that takes an exit code, by scanner, camera, typing or the search button, and lists the
 * packaging items the view model returns for it. Tapping an item prints its kanban label.
 * processarConsulta cleans the field and calls buscarItensSaida. The list observer fills the
 * adapter and switches between the list and the empty message. A tap calls prepararImpressao, and
 * the print-command observer sends the resulting ZPL through enviarParaImpressora.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.kanban;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaKanbanBinding;
import br.com.pelroro.coletor.util.UiUtils;

import com.dravalor.jpos.printer.ZPLPrinter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ImprimirEtiquetaKanban extends AppCompatActivity {

    private ActivityImprimirEtiquetaKanbanBinding binding;
    private ImprimirEtiquetaKanbanViewModel viewModel;
    /**
     * Created once in setupUI with an empty list; later results replace its list, not the adapter.
     */
    private EtiquetaKanbanAdapter adapter;
    /**
     * Used by the scanner trigger and handed to the helper on every write this screen makes to the
     * exit field.
     */
    private TextWatcher scannerWatcher;

    /**
     * Only result code 1 or 999 with data is handled. A camera read queries at once, because this
     * screen needs nothing but the exit code.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        // The code is written to the field before the query because
                        // processarConsulta reads it from there.
                        UiUtils.atualizarCampoSemDispararListener(binding.editSaida, scannerWatcher, codigo);
                        processarConsulta();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImprimirEtiquetaKanbanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();
        viewModel = new ViewModelProvider(this).get(ImprimirEtiquetaKanbanViewModel.class);

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        binding.rvItens.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list has an adapter before the first result. A tap goes straight to
        // the view model, which answers through getComandoImpressao.
        adapter = new EtiquetaKanbanAdapter(new ArrayList<>(), item -> {
            viewModel.prepararImpressao(item);
        });
        binding.rvItens.setAdapter(adapter);

        binding.editSaida.requestFocus();

        // --- GATILHO DO SCANNER ---
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tested on each edit. When the helper reports a scanner trigger, the query runs
                // and processarConsulta rewrites the field with the cleaned code.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarConsulta();
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editSaida.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnConsultar.setOnClickListener(v -> processarConsulta());

        binding.editSaida.setOnEditorActionListener((v, actionId, event) -> {
            // Only Done or Go run the query. Other actions return false and keep their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarConsulta();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // Disabling the button and the field blocks new queries from them until the callback
        // clears the flag.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConsultar.setEnabled(!loading);
            binding.editSaida.setEnabled(!loading);
        });

        // Every error message, including one from preparing a label, hides the list and shows the
        // empty message until a later list value arrives.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            binding.tvSemDados.setVisibility(View.VISIBLE);
            binding.rvItens.setVisibility(View.GONE);
        });

        // The adapter gets the list either way; a null or empty list shows the empty message.
        viewModel.getListaItens().observe(this, lista -> {
            adapter.updateList(lista);
            if (lista != null && !lista.isEmpty()) {
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvItens.setVisibility(View.VISIBLE);
            } else {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvItens.setVisibility(View.GONE);
            }
        });

        // Null is ignored; any other value goes straight to the printer.
        viewModel.getComandoImpressao().observe(this, dados -> {
            if (dados != null) {
                enviarParaImpressora(dados);
            }
        });
    }

    private void processarConsulta() {
        String codRaw = binding.editSaida.getText().toString();
        // The cleaned code is only for display. The view model receives the raw text and cleans it
        // again before querying.
        String codTratado = UiUtils.tratarCodigoBarras(codRaw);

        // Replaces the field with the cleaned code through the helper, handing it scannerWatcher
        // as the other writes here do.
        UiUtils.atualizarCampoSemDispararListener(binding.editSaida, scannerWatcher, codTratado);
        UiUtils.esconderTeclado(this);
        viewModel.buscarItensSaida(codRaw);
    }

    private void enviarParaImpressora(ImprimirEtiquetaKanbanViewModel.DadosImpressaoZPL dados) {
        // Only UnsupportedEncodingException is caught; it shows the error and skips the success
        // dialog.
        try {
            // The SDK queues the label; the RequestHandler started on connecting writes it to the printer.
            new ZPLPrinter().directCommand(dados.zpl);
        } catch (UnsupportedEncodingException e) {
            UiUtils.showError(this, "Erro ao enviar a etiqueta: " + e.getMessage());
            return;
        }
        // Reached only when directCommand returned normally.
        UiUtils.showInfo(this, "Sucesso", "Etiqueta Kanban enviada para impressão!");
    }
}
