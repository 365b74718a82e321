/*
 * Lists manifests awaiting pallet separation and validates one chosen by scanner, camera, typing
 * or tapping a row. Every entry path ends in processarValidacao, which passes the field text to
 * SepararTMSViewModel.validarManifesto; the screen reacts only through LiveData observers. A
 * successful validation opens SepararTMS01 with the server body, and when that screen returns,
 * whatever its result, the pending list is reloaded. The ViewModel owns the list, the loading flag
 * and the messages, so they survive recreation while the views and the adapter are rebuilt.
 */
package br.com.pelroro.coletor.operacoes.tms.separar.separar;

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
import br.com.pelroro.coletor.databinding.ActivitySepararTmsBinding;
import br.com.pelroro.coletor.operacoes.tms.separar.separar01.SepararTMS01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class SepararTMS extends AppCompatActivity {

    private ActivitySepararTmsBinding binding;
    private SepararTMSViewModel viewModel;
    private SepararTMSAdapter adapter;
    /**
     * Kept in a field so the camera path and processarValidacao can hand it to UiUtils when they
     * rewrite the field text.
     */
    private TextWatcher scannerWatcher;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. The result code is ignored, so any return from SepararTMS01 refreshes the
     * list.
     */
    private final ActivityResultLauncher<Intent> startSepararPalete = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> viewModel.listarManifestosPendentes()
    );

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The camera screen reports a read with result code 1 or 999. Any other code, or a
                // result without data, is ignored.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editManifesto, scannerWatcher, codigo);
                        processarValidacao();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararTmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();
        viewModel = new ViewModelProvider(this).get(SepararTMSViewModel.class);

        // setupUI runs first because the observers read adapter, and the list request is sent only
        // after the observers are attached.
        setupUI();
        setupObservers();
        viewModel.listarManifestosPendentes();
    }

    private void setupUI() {
        binding.rvManifestos.setLayoutManager(new LinearLayoutManager(this));
        // A tap puts the row's id in the field and validates it; setText here also notifies
        // scannerWatcher, unlike the camera path.
        adapter = new SepararTMSAdapter(new ArrayList<>(), item -> {
            binding.editManifesto.setText(item.manifestoId);
            processarValidacao();
        });
        binding.rvManifestos.setAdapter(adapter);

        binding.editManifesto.requestFocus();
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, but validation starts only when UiUtils reports a scanner
                // trigger in the text.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarValidacao();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editManifesto.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnValidar.setOnClickListener(v -> processarValidacao());

        // DONE and GO are consumed by returning true; other actions keep their default handling.
        binding.editManifesto.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarValidacao();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Only the button is disabled while a request runs; scans, taps and keyboard actions
            // still reach processarValidacao.
            binding.btnValidar.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);
            // The empty-state label is forced on only when no rows are shown, so a list that
            // loaded earlier stays visible beside the error.
            if (adapter.getItemCount() == 0) binding.tvSemDados.setVisibility(View.VISIBLE);
        });

        viewModel.getListaManifestos().observe(this, lista -> {
            adapter.updateList(lista);
            binding.tvSemDados.setVisibility(lista.isEmpty() ? View.VISIBLE : View.GONE);
        });

        viewModel.getSucessoValidacao().observe(this, jsonRetorno -> {
            if (jsonRetorno != null && !jsonRetorno.isEmpty()) {
                Intent intent = new Intent(this, SepararTMS01.class);
                intent.putExtra("retorno", jsonRetorno);
                // The id is read from the field when the result arrives, after processarValidacao
                // has rewritten it, not captured when the request was sent.
                intent.putExtra("manifesto_id", binding.editManifesto.getText().toString());
                startSepararPalete.launch(intent);
            }
        });
    }

    private void processarValidacao() {
        String id = binding.editManifesto.getText().toString();
        // The field gets the tratarCodigoBarras form of the text, while the raw text goes to
        // validarManifesto, which applies the same treatment itself.
        UiUtils.atualizarCampoSemDispararListener(binding.editManifesto, scannerWatcher, UiUtils.tratarCodigoBarras(id));
        UiUtils.esconderTeclado(this);
        viewModel.validarManifesto(id);
    }
}
