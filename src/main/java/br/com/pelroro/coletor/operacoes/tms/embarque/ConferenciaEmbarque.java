/*
 * Runs the screen where the operator picks or scans a manifest, has it validated, and is then
 * taken to the item-checking screen. onCreate reads the launch extras, gives the conference type
 * to the ViewModel, wires the inputs and observers, and then loads the pending manifests. A list
 * tap, a scanner trigger, a camera result, the validate button and the keyboard action all end in
 * processarValidacao. When validation succeeds, the ViewModel emits the detail JSON, which opens
 * ConferirExpedicaoItems. That screen's result either revalidates the current manifest or clears
 * the field and reloads the list.
 */
package br.com.pelroro.coletor.operacoes.tms.embarque;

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
import br.com.pelroro.coletor.databinding.ActivityConferenciaEmbarqueBinding;
import br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.expedicaoitems.ConferirExpedicaoItems;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class ConferenciaEmbarque extends AppCompatActivity {

    private ActivityConferenciaEmbarqueBinding binding;
    private ConferenciaEmbarqueViewModel viewModel;
    private ConferenciaEmbarqueAdapter adapter;
    private TextWatcher scannerWatcher;
    private String tipoConferencia;
    private String podeExcluirConferencia;
    private String podeEmitirManifesto;

    // Constantes de Resultado
    private static final int RESULT_FINALIZADO = 2;
    /**
     * Result code from ViewCamera that is accepted along with the literal 1.
     */
    private static final int RESULT_CAMERA_SUCESSO = 999;

    /**
     * Only result code 1 or 999 with data is accepted. Any other return from ViewCamera,
     * including back navigation, is ignored.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if ((result.getResultCode() == 1 || result.getResultCode() == RESULT_CAMERA_SUCESSO) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        // The scanned code is written to the field without firing scannerWatcher,
                        // so validation runs once, through the explicit call below.
                        UiUtils.atualizarCampoSemDispararListener(binding.editManifesto, scannerWatcher, codigo);
                        processarValidacao();
                    }
                }
            }
    );

    private final ActivityResultLauncher<Intent> startConferenciaSaidas = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A finalized return validates the manifest still in the field again, so its state
                // is refreshed. Any other result, back navigation included, clears the field and
                // reloads the pending list.
                if (result.getResultCode() == RESULT_FINALIZADO) {
                    processarValidacao();
                } else {
                    binding.editManifesto.setText("");
                    viewModel.listarManifestos();
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConferenciaEmbarqueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        tipoConferencia = getIntent().getStringExtra("tipoConferencia");
        podeExcluirConferencia = getIntent().getStringExtra("excluirExpedicao");
        
        // If reading this extra throws, an empty string is used instead.
        try {
            podeEmitirManifesto = getIntent().getStringExtra("pode_emitir_manifesto");
        } catch (Exception e) {
            podeEmitirManifesto = "";
        }

        // Only these two types set a title. Any other value keeps the title defined in the layout.
        if ("pre_conferencia".equals(tipoConferencia)) {
            binding.tvTitulo.setText("Pré-Conferência Embarque");
        } else if ("embarque".equals(tipoConferencia)) {
            binding.tvTitulo.setText("Conferência Embarque");
        }

        viewModel = new ViewModelProvider(this).get(ConferenciaEmbarqueViewModel.class);
        // The type must be set before listarManifestos runs below, because both ViewModel requests
        // send it as tipo_conferencia.
        viewModel.setTipoConferencia(tipoConferencia);

        setupUI();
        setupObservers();

        viewModel.listarManifestos();
    }

    private void setupUI() {
        binding.rvItens.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row puts its manifest id in the field and validates it, the same path a typed
        // or scanned code takes.
        adapter = new ConferenciaEmbarqueAdapter(new ArrayList<>(), item -> {
            binding.editManifesto.setText(item.manifestoId);
            processarValidacao();
        });
        binding.rvItens.setAdapter(adapter);

        binding.editManifesto.requestFocus();
        scannerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After each change, the whole field text is checked with verificarGatilhoScanner.
                // When it matches, validation starts without a key press.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarValidacao();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        binding.editManifesto.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnValidar.setOnClickListener(v -> processarValidacao());

        // Only the Done and Go actions validate and consume the event. Other actions return false,
        // so default handling continues.
        binding.editManifesto.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarValidacao();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // While a request is running, the button and the field are disabled, so no new validation
        // can start from them until the response arrives.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnValidar.setEnabled(!loading);
            binding.editManifesto.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // The empty state appears on an error only when no rows are loaded. A failed
            // validation therefore leaves an existing list visible.
            if (adapter.getItemCount() == 0) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvItens.setVisibility(View.GONE);
            }
        });

        viewModel.getListaManifestos().observe(this, lista -> {
            adapter.updateList(lista);
            if (lista == null || lista.isEmpty()) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvItens.setVisibility(View.GONE);
            } else {
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvItens.setVisibility(View.VISIBLE);
            }
        });

        // Only a non-empty detail body opens the items screen.
        viewModel.getSucessoValidacao().observe(this, jsonDetalhe -> {
            if (jsonDetalhe != null && !jsonDetalhe.isEmpty()) {
                abrirConferenciaItems(jsonDetalhe);
            }
        });
    }

    /**
     * The field is rewritten with the normalised code for display, but the raw text is passed to
     * validarManifesto, which normalises it again on its own.
     */
    private void processarValidacao() {
        String manifesto = binding.editManifesto.getText().toString();
        UiUtils.atualizarCampoSemDispararListener(binding.editManifesto, scannerWatcher, UiUtils.tratarCodigoBarras(manifesto));
        UiUtils.esconderTeclado(this);
        viewModel.validarManifesto(manifesto);
    }

    private void abrirConferenciaItems(String jsonDetalhe) {
        Intent intent = new Intent(this, ConferirExpedicaoItems.class);
        intent.putExtra("detalhe", jsonDetalhe);
        // The manifest id is read from the field now, so it is the normalised value that
        // processarValidacao wrote there.
        intent.putExtra("manifesto_id", binding.editManifesto.getText().toString());
        intent.putExtra("tipoConferencia", tipoConferencia);
        intent.putExtra("excluirExpedicao", podeExcluirConferencia);
        intent.putExtra("pode_emitir_manifesto", podeEmitirManifesto);
        
        startConferenciaSaidas.launch(intent);
    }
}
