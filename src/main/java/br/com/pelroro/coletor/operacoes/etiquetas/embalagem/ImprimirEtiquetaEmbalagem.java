/*
 * Runs the packaging-label print screen. An entry code that is typed, scanned or read by the
 * camera goes to the view model, and the results fill the list. Tapping a row makes the view model
 * build a ZPL command, which is then sent to the printer. The scanner watcher, camera result,
 * button and editor action all end in processarConsulta. The activity reacts to the view model's
 * LiveData for loading state, errors, list contents and print commands, and keeps no item data of
 * its own.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.embalagem;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityImprimirEtiquetaEmbalagemBinding;
import br.com.pelroro.coletor.util.UiUtils;

import com.dravalor.jpos.printer.ZPLPrinter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ImprimirEtiquetaEmbalagem extends AppCompatActivity {

    private ActivityImprimirEtiquetaEmbalagemBinding binding;
    private ImprimirEtiquetaEmbalagemViewModel viewModel;
    private EtiquetaEmbalagemAdapter adapter;

    private TextWatcher scannerWatcher;

    /**
     * This is a field initializer because an activity result launcher has to be registered before
     * the activity is started. After a valid scan the code is written into the field and the
     * lookup runs at once.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 or 999 with data counts as a scan. Any other result, such as a
                // cancelled camera, is ignored.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEntrada, scannerWatcher, codigo);
                        processarConsulta();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImprimirEtiquetaEmbalagemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(ImprimirEtiquetaEmbalagemViewModel.class);

        // setupUI must run first because the list observer calls adapter.updateList, and the
        // adapter only exists after setupUI.
        setupUI();
        setupObservers();
    }

    private void setupUI() {
        binding.rvItens.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list. A row tap only asks the view model to build the print
        // command; printing happens when getComandoImpressao emits.
        adapter = new EtiquetaEmbalagemAdapter(new ArrayList<>(), item -> viewModel.prepararImpressao(item));
        binding.rvItens.setAdapter(adapter);

        binding.editEntrada.requestFocus();

        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change is checked. Only text that UiUtils.verificarGatilhoScanner
                // accepts starts a lookup, so partial typing does not.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarConsulta();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEntrada.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnConsultar.setOnClickListener(v -> processarConsulta());

        binding.editEntrada.setOnEditorActionListener((v, actionId, event) -> {
            // Only editor action ids 6 and 2 start a lookup and consume the event; any other
            // action falls through to the default handling.
            if (actionId == 6 || actionId == 2) {
                processarConsulta();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            // While a request runs, the button and the field are disabled, so no second lookup can
            // start from them until the flag clears.
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnConsultar.setEnabled(!isLoading);
            binding.editEntrada.setEnabled(!isLoading);
        });

        // An error always hides the list. After a parse error only this observer runs, so the
        // adapter keeps its previous rows while they are hidden.
        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);
            binding.tvSemDados.setVisibility(View.VISIBLE);
            binding.rvItens.setVisibility(View.GONE);
        });

        viewModel.getListaItens().observe(this, lista -> {
            adapter.updateList(lista);
            if (lista == null || lista.isEmpty()) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvItens.setVisibility(View.GONE);
            } else {
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvItens.setVisibility(View.VISIBLE);
            }
        });

        // A null value is skipped, so only a built command reaches the printer.
        viewModel.getComandoImpressao().observe(this, dados -> {
            if (dados != null) enviarParaImpressora(dados);
        });
    }

    private void processarConsulta() {
        // The raw text is what goes to the view model, which cleans it again itself. The field is
        // rewritten only to show the cleaned code.
        String codigo = binding.editEntrada.getText().toString();
        UiUtils.atualizarCampoSemDispararListener(binding.editEntrada, scannerWatcher, UiUtils.tratarCodigoBarras(codigo));
        UiUtils.esconderTeclado(this);
        viewModel.buscarItensEntrada(codigo);
    }

    /**
     * Only UnsupportedEncodingException is caught here. When it is thrown, the error is shown and
     * the success message is skipped.
     */
    private void enviarParaImpressora(ImprimirEtiquetaEmbalagemViewModel.DadosImpressaoZPL dados) {
        try {
            // The SDK queues the label; the RequestHandler started on connecting writes it to the printer.
            new ZPLPrinter().directCommand(dados.zpl);
        } catch (UnsupportedEncodingException e) {
            UiUtils.showError(this, "Erro ao enviar a etiqueta: " + e.getMessage());
            return;
        }
        UiUtils.showInfo(this, "Sucesso", "Etiqueta enviada para a impressora!");
    }
}
