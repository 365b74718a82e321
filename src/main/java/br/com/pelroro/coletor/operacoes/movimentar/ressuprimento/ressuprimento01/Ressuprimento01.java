/*
 * First step of a replenishment move. It shows the task received in the intent and asks the
 * operator to read the origin position, by scanner trigger, keyboard action, confirm button or
 * camera. Each read goes to Ressuprimento01ViewModel, which checks it locally against the expected
 * origin and then on the server. The activity only renders that view model's LiveData: dadosTask
 * fills the labels, errorMessage clears the field, and navigateToNext opens Ressuprimento02. Task
 * data must be loaded before any read is validated, because validarPosicao drops reads silently
 * while no task is set.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento01;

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
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityRessuprimento01Binding;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento02.Ressuprimento02;
import br.com.pelroro.coletor.util.UiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ressuprimento01 extends AppCompatActivity {

    private ActivityRessuprimento01Binding binding;
    private Ressuprimento01ViewModel viewModel;
    private TextWatcher scannerWatcher;

    private String jsonRetorno, pendencia, temImpressora, bVarejoPicking;

    /**
     * The result code from Ressuprimento02 is copied into this activity's result and this screen
     * closes, so the caller sees the outcome of the whole chain.
     */
    private final ActivityResultLauncher<Intent> startRessuprimento02 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> { setResult(result.getResultCode()); finish(); }
    );

    // Launcher para a câmera
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 with data counts as a read; any other return leaves the field
                // untouched.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        // The field is written without triggering scannerWatcher, so the code is
                        // validated once, by the explicit call below, and not a second time by the
                        // watcher.
                        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, codigo);
                        processarValidacao();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRessuprimento01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Any of these extras may be null; a null pendencia simply behaves as "not pending" in the
        // "1".equals checks below.
        jsonRetorno = getIntent().getStringExtra("retorno");
        String codWmc = getIntent().getStringExtra("cod_wmc");
        pendencia = getIntent().getStringExtra("pendencia");
        temImpressora = getIntent().getStringExtra("temImpressora");
        bVarejoPicking = getIntent().getStringExtra("bvarejo_picking");

        viewModel = new ViewModelProvider(this).get(Ressuprimento01ViewModel.class);

        // setupUI runs before the observers and before the initial data, so scannerWatcher already
        // exists whenever a later callback hands it to UiUtils.
        setupUI();
        setupObservers();

        // Without a retorno no task is published, and every later read is ignored by
        // validarPosicao without any message.
        if (jsonRetorno != null && !jsonRetorno.isEmpty()) {
            viewModel.processarDadosIniciais(jsonRetorno, codWmc);
        }

        // A pending task (pendencia "1") is validated by the dadosTask observer; validating here too
        // would send the request twice.
        if (!"1".equals(pendencia)) verificarAutoValidacao(jsonRetorno);
    }

    /**
     * Only text that begins exactly with "{" is parsed. The first element of a non-empty "data"
     * array is used, otherwise the top-level object. When movimento is "1", the origin is put in
     * the field and validated at once with no scan. For example,
     * {"data":[{"movimento":"1","sshow_wmse":"A01"}]} validates "A01". Any parse error is
     * swallowed and manual entry remains.
     */
    private void verificarAutoValidacao(String json) {
        try {
            if (json != null && json.startsWith("{")) {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject item = jsonObj;
                if (jsonObj.has("data")) {
                    JSONArray items = jsonObj.optJSONArray("data");
                    if (items != null && items.length() > 0) item = items.getJSONObject(0);
                }

                String movimento = item.optString("movimento", "0");
                if ("1".equals(movimento)) {
                    String origem = item.optString("sshow_wmse_ORIGEM");
                    // optString gives "" for a missing key, so a missing or empty ORIGEM falls
                    // back to sshow_wmse.
                    if (origem.isEmpty()) origem = item.optString("sshow_wmse");

                    UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, origem);
                    viewModel.validarPosicao(origem);
                }
            }
        } catch (Exception ignored) {}
    }

    private void setupUI() {
        binding.editPosicao.requestFocus();

        // onTextChanged fires on every edit; verificarGatilhoScanner looks at the whole current
        // text to decide whether a complete scan has arrived.
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarValidacao();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        binding.btnConfirmar.setOnClickListener(v -> processarValidacao());
        // Done and Go are consumed here; every other editor action keeps its default handling.
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarValidacao();
                return true;
            }
            return false;
        });

        SessionManager session = SessionManager.getInstance(this);
        // The camera button is shown only when sistemaColetor is exactly "0"; any other value,
        // null included, hides it.
        binding.btnCamera.setVisibility("0".equals(session.getSistemaColetor()) ? View.VISIBLE : View.GONE);
    }

    private void setupObservers() {
        // While the server call runs, the field and the button are disabled, so no second read can
        // start another request.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConfirmar.setEnabled(!loading);
            binding.editPosicao.setEnabled(!loading);
        });

        // Every error clears the field and refocuses it, ready for the next scan.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
            binding.editPosicao.requestFocus();
        });

        // When pendencia is "1", the field is first cleared and then filled with the origin, which
        // is validated automatically. This is the only auto-validation path for a pending task.
        viewModel.getDadosTask().observe(this, dados -> {
            if (dados != null) {
                binding.tvIdRessuprimento.setText("ID: " + dados.codWmc);
                binding.tvPosicaoOrigem.setText(dados.origem);
                binding.tvArmazem.setText(dados.armazem);
                binding.tvPosicaoDestino.setText(dados.destino);

                UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
                binding.editPosicao.requestFocus();

                if ("1".equals(pendencia)) {
                    UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, dados.origem);
                    processarValidacao();
                }
            }
        });

        viewModel.getNavigateToNext().observe(this, dados -> {
            if (dados != null) irParaProximaEtapa(dados);
        });
    }

    /**
     * The field is shown the cleaned code, but the raw text is what goes to validarPosicao, which
     * cleans it again itself.
     */
    private void processarValidacao() {
        String posicao = binding.editPosicao.getText().toString();
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, UiUtils.tratarCodigoBarras(posicao));

        UiUtils.esconderTeclado(this);
        viewModel.validarPosicao(posicao);
    }

    /**
     * "retorno" carries the server's validation response, which validarPosicao stored in
     * jsonOriginal. "posicao" is the origin in the cleaned form that was read.
     */
    private void irParaProximaEtapa(Ressuprimento01ViewModel.DadosRessuprimento dados) {
        Intent intent = new Intent(this, Ressuprimento02.class);

        intent.putExtra("retorno", dados.jsonOriginal);
        intent.putExtra("cod_wmc", dados.codWmc);
        intent.putExtra("unidade", dados.unidade);
        intent.putExtra("armazem", dados.armazem);
        intent.putExtra("posicao", dados.origem);
        intent.putExtra("sshow_wmse_DESTINO", dados.destino);
        intent.putExtra("countback", dados.countback);
        intent.putExtra("cod_wecb", dados.codWecb);
        intent.putExtra("cod_wmcdr", dados.codWmcdr);
        intent.putExtra("bpicking_caixa", dados.bPickingCaixa);

        intent.putExtra("pendencia", pendencia);
        intent.putExtra("bvarejo_picking", bVarejoPicking);
        intent.putExtra("temImpressora", temImpressora);

        startRessuprimento02.launch(intent);
    }
}
