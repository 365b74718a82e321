/*
 * Lists the open ressuprimento tasks of one warehouse and opens a chosen one in Ressuprimento01.
 * onCreate reads the intent extras and wires the filter field, scanner button and list to
 * RessuprimentoViewModel. It then opens a pending task directly, lists the tasks of the given
 * warehouse, or first asks UnidadeArmazem for a warehouse. Typed, scanned or button-submitted text
 * goes through encaminharParaViewModel, and the view model decides whether it is a task number or
 * a list filter. Results arrive as LiveData observed here: a successful lookup launches the detail
 * screen, and coming back from it reloads the list with the filter cleared.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento;

import android.app.Activity;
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
import br.com.pelroro.coletor.databinding.ActivityRessuprimentoBinding;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeArmazem;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento01.Ressuprimento01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ressuprimento extends AppCompatActivity {

    private ActivityRessuprimentoBinding binding;
    private RessuprimentoViewModel viewModel;
    private RessuprimentoAdapter adapter;
    private TextWatcher filtroTextWatcher;

    private String pendencia;
    private String temImpressora;
    private String codArmazem = "";
    private String sistemaColetor = "0";

    /**
     * Warehouse picker result. The code is read from the "cod_wms" extra, falling back to
     * "codArmazem". A cancel or missing data closes this screen, because the list cannot be loaded
     * without a warehouse.
     */
    private final ActivityResultLauncher<Intent> startUnidadeArmazem =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    codArmazem = result.getData().getStringExtra("cod_wms");
                    if (codArmazem == null || codArmazem.isEmpty()) {
                        codArmazem = result.getData().getStringExtra("codArmazem");
                    }
                    viewModel.listarRessuprimentos(codArmazem, "");
                } else {
                    finish();
                }
            });

    private final ActivityResultLauncher<Intent> startRessuprimento01 =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // The result codes RESULT_OK, 1 (the value of RESULT_FIRST_USER) and 99 are
                // treated as a finished detail screen; any other code leaves the list as it was.
                // Clearing pendencia keeps later launches from being flagged as pending, and the
                // filter text is cleared without triggering the scanner watcher.
                if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 1 || result.getResultCode() == 99) {
                    pendencia = "";
                    viewModel.listarRessuprimentos(codArmazem, "");
                    atualizarCampoSemDispararListener("");
                }
            });

    /**
     * A scanned code is only written into the field, with the watcher detached, so it is not
     * submitted automatically. The user still confirms it with the keyboard action or btnValidar.
     */
    private final ActivityResultLauncher<Intent> startCamera =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if ((result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == Activity.RESULT_FIRST_USER) && result.getData() != null) {
                    String codigo = result.getData().getStringExtra("codigo");
                    if (codigo != null && !codigo.isEmpty()) {
                        atualizarCampoSemDispararListener(UiUtils.tratarCodigoBarras(codigo));
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRessuprimentoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UiUtils.configurarRodape(this);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        Intent intent = getIntent();
        if (intent != null) {
            pendencia = intent.getStringExtra("pendencia");
            temImpressora = intent.getStringExtra("temImpressora");
            codArmazem = intent.getStringExtra("cod_wms");
            // If the extra is absent, sistemaColetor becomes null. configurarVisibilidadeScanner
            // compares with "1".equals, so null still shows the scanner button.
            sistemaColetor = intent.getStringExtra("sSistemaColetor");
        }

        viewModel = new ViewModelProvider(this).get(RessuprimentoViewModel.class);

        binding.rvRessuprimentos.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RessuprimentoAdapter(new ArrayList<>(), item -> viewModel.consultarRessuprimentoDireto(item.id));
        binding.rvRessuprimentos.setAdapter(adapter);

        configurarListeners();
        configurarVisibilidadeScanner();
        observarViewModel();

        // Runs last because it may start requests at once, and their results must reach the
        // observers registered just above.
        avaliarPendenciaOuIniciar();
    }

    /**
     * pendencia arrives as JSON text; null, blank or "0" means there is none. Both
     * {"data":[{"cod_wmc":...}]} and a flat {"cod_wmc":...} are accepted. Example:
     * {"data":[{"cod_wmc":"123"}]} puts 123 in the field and looks up task 123. A parse error or
     * empty code falls back to the normal listing.
     */
    private void avaliarPendenciaOuIniciar() {
        boolean jaPegouPendencia = false;

        if (pendencia != null && !pendencia.trim().isEmpty() && !pendencia.equals("0")) {
            String codWmcExtraido = "";
            try {
                JSONObject json = new JSONObject(pendencia);
                if (json.has("data")) {
                    JSONArray arr = json.optJSONArray("data");
                    if (arr != null && arr.length() > 0) {
                        codWmcExtraido = arr.getJSONObject(0).optString("cod_wmc", "");
                    }
                } else {
                    codWmcExtraido = json.optString("cod_wmc", "");
                }
            } catch (Exception ignored) {}

            if (!codWmcExtraido.isEmpty()) {
                jaPegouPendencia = true;
                binding.editFiltro.setText(codWmcExtraido);
                viewModel.consultarRessuprimentoDireto(codWmcExtraido);
            }
        }

        if (!jaPegouPendencia) {
            if (codArmazem != null && !codArmazem.isEmpty()) {
                viewModel.listarRessuprimentos(codArmazem, "");
            } else {
                // Without a warehouse code the picker is shown first, and its callback loads the
                // list.
                startUnidadeArmazem.launch(new Intent(this, UnidadeArmazem.class));
            }
        }
    }

    /**
     * Text reaches the view model through three entry points: the keyboard Done/Next action, the
     * text watcher when UiUtils.verificarGatilhoScanner accepts the current text, and btnValidar.
     */
    private void configurarListeners() {
        binding.editFiltro.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                encaminharParaViewModel();
                return true;
            }
            return false;
        });

        filtroTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    encaminharParaViewModel();
                }
            }
        };
        binding.editFiltro.addTextChangedListener(filtroTextWatcher);

        binding.btnValidar.setOnClickListener(v -> encaminharParaViewModel());

        binding.btnScanner.setOnClickListener(v -> startCamera.launch(new Intent(this, ViewCamera.class)));
    }

    private void configurarVisibilidadeScanner() {
        // The camera button is hidden only when sistemaColetor is exactly "1".
        binding.btnScanner.setVisibility("1".equals(sistemaColetor) ? View.GONE : View.VISIBLE);
    }

    /**
     * Normalises the typed text and writes it back without firing the watcher, so the rewrite
     * cannot trigger a second submission. It then hides the keyboard and delegates, passing the
     * current warehouse for the filter case.
     */
    private void encaminharParaViewModel() {
        String textoLimpo = UiUtils.tratarCodigoBarras(binding.editFiltro.getText().toString().trim());
        atualizarCampoSemDispararListener(textoLimpo);

        UiUtils.esconderTeclado(this);
        viewModel.validarOuFiltrar(textoLimpo, codArmazem);
    }

    /**
     * Detaching the watcher around setText keeps programmatic changes from being taken as scanner
     * input. The cursor is then moved to the end of the new text.
     */
    private void atualizarCampoSemDispararListener(String novoTexto) {
        binding.editFiltro.removeTextChangedListener(filtroTextWatcher);
        binding.editFiltro.setText(novoTexto);
        if (novoTexto != null) binding.editFiltro.setSelection(novoTexto.length());
        binding.editFiltro.addTextChangedListener(filtroTextWatcher);
    }

    private void observarViewModel() {
        viewModel.getListaRessuprimentos().observe(this, items -> {
            if (items != null) {
                // The adapter receives the view model's list reference directly. tvSemDados
                // appears only for an empty list.
                adapter.updateList(items);
                binding.tvSemDados.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnValidar.setEnabled(!loading);
            binding.btnScanner.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            if (msg != null && !msg.isEmpty()) {
                // Every non-empty error message shows a dialog that closes this screen when
                // dismissed.
                UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Atenção", msg, () -> finish());
            }
        });

        viewModel.getFecharTela().observe(this, fechar -> {
            // The view model sets this only when an unfiltered list comes back empty, so the
            // screen closes once nothing is left to do.
            if (Boolean.TRUE.equals(fechar)) {
                UiUtils.showInfo(this, "Concluído", "Não há ressuprimentos pendentes.", () -> finish());
            }
        });

        viewModel.getSucessoAbrirRessuprimento().observe(this, dados -> {
            // The lookup publishes a pair of [response JSON, task id]; any other shape is ignored.
            if (dados != null && dados.length == 2) {
                abrirDetalhe(dados[0], dados[1]);
            }
        });
    }

    /**
     * Reads bpicking_caixa from the first element of "data", or from the top level when there is
     * no "data". It defaults to "0", and a parse failure also leaves "0". The raw response, id,
     * pending flag, printer flag and collector system are forwarded to Ressuprimento01.
     */
    private void abrirDetalhe(String jsonApi, String id) {
        String bVarejo = "0";
        try {
            JSONObject jsonObj = new JSONObject(jsonApi);
            if (jsonObj.has("data")) {
                bVarejo = jsonObj.getJSONArray("data").getJSONObject(0).optString("bpicking_caixa", "0");
            } else {
                bVarejo = jsonObj.optString("bpicking_caixa", "0");
            }
        } catch (Exception ignored) {}

        Intent intent = new Intent(this, Ressuprimento01.class);
        intent.putExtra("retorno", jsonApi);
        intent.putExtra("cod_wmc", id);
        // Sent as a flag: "1" for the pending item only. It is cleared once sent, so a task opened
        // after leaving the pending one takes the normal flow.
        intent.putExtra("pendencia", (pendencia != null && !pendencia.trim().isEmpty() && !pendencia.equals("0")) ? "1" : "");
        pendencia = "";
        intent.putExtra("temImpressora", temImpressora);
        intent.putExtra("bvarejo_picking", bVarejo);
        intent.putExtra("sSistemaColetor", sistemaColetor);

        startRessuprimento01.launch(intent);
    }

    /**
     * Row model built by the view model from the list response. origem and destino are already
     * joined as "name - show" text.
     */
    public static class RessuprimentoItem {
        public final String id;
        public final String origem;
        public final String destino;
        public final String cliente;

        public RessuprimentoItem(String id, String origem, String destino, String cliente) {
            this.id = id;
            this.origem = origem;
            this.destino = destino;
            this.cliente = cliente;
        }
    }
}
