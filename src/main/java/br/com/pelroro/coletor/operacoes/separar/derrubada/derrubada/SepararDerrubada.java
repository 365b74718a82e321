/*
 * Lists free derrubadas and validates one chosen by tapping a row, typing, scanner input or the
 * camera. Every entry path goes through processarValidacao, which cleans the text, splits an
 * optional "PPD|" label, and asks SepararDerrubadaViewModel to validate. A validated result opens
 * SepararDerrubada01, and its result code decides whether to reload the list, clear the filter or
 * validate again. When started with a non-blank "pendencia" JSON, the screen first opens CountBack
 * with fields from that JSON and only lists derrubadas once CountBack returns.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada;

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
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubadaBinding;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada01.SepararDerrubada01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SepararDerrubada extends AppCompatActivity {

    private ActivitySepararDerrubadaBinding binding;
    private SepararDerrubadaViewModel viewModel;
    private SepararDerrubadaAdapter adapter;
    /**
     * Kept as a field because the helper that rewrites editFiltro is handed this same watcher
     * instance, which is added to the field in setupUI.
     */
    private TextWatcher scannerWatcher;

    /**
     * JSON text from the starting intent. It is forwarded to CountBack and SepararDerrubada01, and
     * blanked once CountBack returns.
     */
    private String pendencia;
    /**
     * Product label taken from a "PPD|" code. It is passed to SepararDerrubada01 for one launch
     * and then reset.
     */
    private String etqProdutoExtra = "";
    /**
     * "1" hides the camera button. A null value from the session falls back to "0".
     */
    private String sistemaColetor = "0";

    private final ActivityResultLauncher<Intent> startCountBack = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The result code is ignored. Blanking pendencia means later launches of
                // SepararDerrubada01 receive "" instead of the pending JSON. The list is loaded
                // here because analisarPendencia returned without loading it.
                this.pendencia = "";
                viewModel.listarDerrubadas();
            }
    );

    private final ActivityResultLauncher<Intent> startDerrubada01 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Code 0 reloads the list. Code 1 also clears the filter first. Code 2 re-runs
                // validation with the current filter text. Any other code does nothing.
                if (result.getResultCode() == 0) { viewModel.listarDerrubadas(); return; }
                else if (result.getResultCode() == 1) {
                    binding.editFiltro.setText("");
                    viewModel.listarDerrubadas();
                    return;
                } else if (result.getResultCode() == 2) {
                    processarValidacao();
                }
            }
    );

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only result codes 1 or 999 that carry data are read. An empty decoded code is
                // ignored, so no validation is triggered.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (!codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editFiltro, scannerWatcher, codigo);
                        processarValidacao();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararDerrubadaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // May be null when the extra is absent; analisarPendencia treats null and blank alike.
        pendencia = getIntent().getStringExtra("pendencia");

        SessionManager session = SessionManager.getInstance(this);
        sistemaColetor = session.getSistemaColetor();
        if (sistemaColetor == null) sistemaColetor = "0";

        viewModel = new ViewModelProvider(this).get(SepararDerrubadaViewModel.class);

        setupUI();
        // Must run after sistemaColetor has been read above.
        configurarVisibilidadeScanner();
        setupObservers();
        // Runs last, so the observers are attached before any list load or launch.
        analisarPendencia();
    }

    private void configurarVisibilidadeScanner() {
        boolean isBluetooth = "1".equals(sistemaColetor);
        if (isBluetooth) binding.btnCamera.setVisibility(View.GONE);
        else binding.btnCamera.setVisibility(View.VISIBLE);
    }

    private void analisarPendencia() {
        if (pendencia != null && !pendencia.trim().isEmpty()) {
            try {
                Intent intent = new Intent(this, CountBack.class);
                intent.putExtra("retorno", pendencia);
                intent.putExtra("pendencia", pendencia);

                // Example: for {"data":[{"snome_uni":"X"}]} the fields are read from the first
                // array element. JSON without "data", or with an empty or non-array "data", is
                // read from the root. optString gives "" for absent keys.
                JSONObject json = new JSONObject(pendencia);
                JSONObject data = json;
                if (json.has("data")) {
                    JSONArray arr = json.optJSONArray("data");
                    if (arr != null && arr.length() > 0) data = arr.getJSONObject(0);
                }

                intent.putExtra("unidade", data.optString("snome_uni"));
                intent.putExtra("armazem", data.optString("snome_wms"));
                intent.putExtra("posicao", data.optString("sshow_wmse"));
                intent.putExtra("codproduto", data.optString("scod_for_prod"));
                intent.putExtra("descricao", data.optString("snome_prod"));
                intent.putExtra("cod_prod", data.optString("cod_prod"));
                intent.putExtra("derrubada_we", data.optString("derrubada_we"));

                // Returning here skips the list load, which happens in the startCountBack callback
                // instead.
                startCountBack.launch(intent);
                return;
            } catch (Exception e) {
                UiUtils.showError(this, "Erro ao analisar pendência: " + e.getMessage());
            }
        }
        viewModel.listarDerrubadas();
    }

    private void setupUI() {
        binding.rvItens.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row puts its id into the filter and validates it. This setText also passes
        // through scannerWatcher.
        adapter = new SepararDerrubadaAdapter(new ArrayList<>(), item -> {
            binding.editFiltro.setText(item.derrubadaId);
            processarValidacao();
        });
        binding.rvItens.setAdapter(adapter);

        binding.btnCamera.setOnClickListener(v -> processarValidacao());

        // Opens ViewCamera; the scanned result is handled by cameraLauncher.
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Every text change passes the whole field to UiUtils.verificarGatilhoScanner, so
            // scanner input can be validated without pressing a key.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) processarValidacao();
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editFiltro.addTextChangedListener(scannerWatcher);

        binding.editFiltro.setOnEditorActionListener((v, actionId, event) -> {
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
            // Only the camera button is disabled while loading; the filter field stays editable.
            binding.btnCamera.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);

            // The filter is cleared through the helper with scannerWatcher and refocused, so the
            // next scan starts on an empty field.
            UiUtils.atualizarCampoSemDispararListener(binding.editFiltro, scannerWatcher, "");
            binding.editFiltro.requestFocus();
        });

        viewModel.getListaOndas().observe(this, items -> {
            adapter.updateList(items);
            // A null or empty list shows tvSemDados and hides the RecyclerView.
            boolean vazio = items == null || items.isEmpty();
            binding.tvSemDados.setVisibility(vazio ? View.VISIBLE : View.GONE);
            binding.rvItens.setVisibility(vazio ? View.GONE : View.VISIBLE);
        });

        viewModel.getEventoOndaValidada().observe(this, resultado -> {
            if (resultado != null) {
                Intent intent = new Intent(this, SepararDerrubada01.class);
                intent.putExtra("retorno", resultado.jsonRetorno);
                intent.putExtra("derrubada_we", resultado.codWe);
                intent.putExtra("pendencia", pendencia);
                intent.putExtra("etq_produto", etqProdutoExtra);
                // Cleared right after use, so a label goes only with the scan that produced it.
                etqProdutoExtra = "";
                startDerrubada01.launch(intent);
            }
        });
    }

    private void processarValidacao() {
        String texto = binding.editFiltro.getText().toString();
        texto = UiUtils.tratarCodigoBarras(texto, true);

        // Example: "PPD|123|456" validates "123" and stores "456" as the label. "PPD|123" splits
        // into fewer than three parts, so the text stays whole and etqProdutoExtra keeps its
        // previous value. Any other text clears the label.
        if (texto.startsWith("PPD|")) {
            String[] partes = texto.split("\\|");
            if (partes.length >= 3) {
                texto = partes[1];
                etqProdutoExtra = partes[2];
            }
        } else {
            etqProdutoExtra = "";
        }

        // Shows the extracted code in the field before the request is sent.
        UiUtils.atualizarCampoSemDispararListener(binding.editFiltro, scannerWatcher, texto);

        UiUtils.esconderTeclado(this);
        viewModel.validarDerrubada(texto);
    }
}
