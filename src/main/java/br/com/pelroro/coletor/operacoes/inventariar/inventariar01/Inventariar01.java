/*
 * Runs the first step of an inventory count. It shows the expected position taken from a JSON
 * payload, reads the position the user scans, types or captures with the camera, and sends it to
 * Inventariar01ViewModel.validarPosicao. On success it opens Inventariar02 with the server
 * response. When Inventariar02 returns a "novo_json", this screen either loads the next position
 * from it or finishes. The fields codInventario and scannerWatcher are set in onCreate, and every
 * later callback depends on them.
 */
package br.com.pelroro.coletor.operacoes.inventariar.inventariar01;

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
import br.com.pelroro.coletor.databinding.ActivityInventariar01Binding;
import br.com.pelroro.coletor.operacoes.inventariar.inventariar02.Inventariar02;
import br.com.pelroro.coletor.util.UiUtils;

public class Inventariar01 extends AppCompatActivity {

    private ActivityInventariar01Binding binding;
    private Inventariar01ViewModel viewModel;
    /**
     * Read from the "picking" extra and sent both to validarPosicao and on to Inventariar02.
     */
    private String codInventario;
    /**
     * Passed to UiUtils.atualizarCampoSemDispararListener on every programmatic write to
     * editPosicao, so it must exist before any launcher or observer callback runs.
     */
    private TextWatcher scannerWatcher;

    /**
     * Defaults kept when the starting intent lacks the extras; both values are forwarded unchanged
     * to Inventariar02.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only result code 1 with data is handled; any other camera result leaves the
                // field untouched.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, codigo);
                        processarValidacao();
                    }
                }
            });

    // Launcher para processar o retorno da Activity 002 (O JSON com a próxima posição)
    private final ActivityResultLauncher<Intent> startInventariar02 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only RESULT_OK with data is handled, so a plain back press in Inventariar02
                // leaves the current position on screen.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String novoJson = result.getData().getStringExtra("novo_json");
                    if (novoJson != null && !novoJson.isEmpty()) {
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(novoJson);
                            boolean temProximaPosicao = false;

                            // Traced: {"data":[]} gives false and the screen finishes;
                            // {"data":[{...}]} or {"data":{...}} gives true; missing or null
                            // "data" also finishes.
                            if (json.has("data") && !json.isNull("data")) {
                                Object data = json.get("data");
                                if (data instanceof org.json.JSONArray) {
                                    temProximaPosicao = ((org.json.JSONArray) data).length() > 0;
                                } else if (data instanceof org.json.JSONObject) {
                                    temProximaPosicao = true;
                                }
                            }

                            if (temProximaPosicao) {
                                // REINICIA IMEDIATAMENTE (Sem Alerta)
                                // O usuário é lançado direto para a próxima.
                                viewModel.processarDadosIniciais(novoJson);
                                // The field is cleared so the next scan starts empty;
                                // processarDadosIniciais repeats the same "data" checks and takes
                                // the array's first element.
                                UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
                                binding.editPosicao.requestFocus();
                            } else {
                                // Só encerra se realmente não tiver mais nada
                                finish();
                            }
                        } catch (Exception e) {
                            // A payload that fails to parse ends the screen instead of showing
                            // stale data.
                            finish(); // Erro no JSON: encerra a tela
                        }
                    } else {
                        // An absent or empty "novo_json" is treated as no further position.
                        finish();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInventariar01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        UiUtils.configurarRodape(this);
        // Must run before configurarVisibilidadeScanner, which reads sistemaColetor.
        recuperarParametrosHardware();
        viewModel = new ViewModelProvider(this).get(Inventariar01ViewModel.class);

        codInventario = getIntent().getStringExtra("picking");
        String jsonInicial = getIntent().getStringExtra("retorno");

        // setupUI creates scannerWatcher before the observers that reuse it are attached.
        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();

        // Observers are attached first; LiveData delivers the value once the activity is started.
        if (jsonInicial != null) {
            viewModel.processarDadosIniciais(jsonInicial);
        }
    }

    private void recuperarParametrosHardware() {
        Intent i = getIntent();
        if (i != null) {
            // The hasExtra checks keep the "0" and "N" defaults when an extra is missing.
            if (i.hasExtra("sSistemaColetor")) sistemaColetor = i.getStringExtra("sSistemaColetor");
            if (i.hasExtra("temImpressora")) temImpressora = i.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // Only "1" hides the camera button; the default "0" and any other value show it.
        if ("1".equals(sistemaColetor)) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; UiUtils.verificarGatilhoScanner decides from the full
                // text whether a scan has completed.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarValidacao();
                }
            }
        };
        binding.editPosicao.addTextChangedListener(scannerWatcher);

        // Returning true consumes the Done action; any other IME action falls through to default
        // handling.
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                processarValidacao();
                return true;
            }
            return false;
        });

        binding.btnConfirmar.setOnClickListener(v -> processarValidacao());

        binding.btnCamera.setOnClickListener(v -> {
            Intent i = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(i);
        });
    }

    private void setupObservers() {
        // Only armazem, posicaoEsperada and contagem are displayed; tipoInventario is read back by
        // the ViewModel when validation succeeds.
        viewModel.getDadosTela().observe(this, dados -> {
            if (dados != null) {
                binding.tvArmazem.setText(dados.armazem);
                binding.tvPosicaoEsperada.setText(dados.posicaoEsperada);
                binding.tvContagem.setText(dados.contagem);
            }
        });

        viewModel.getErrorMessage().observe(this, error -> {
            // Se o erro for "fim das pendentes", encerramos normalmente (pois não há próxima para reiniciar).
            // Se for outro erro, mostramos alerta e limpamos.
            if (error.contains("pendentes") || error.contains("finalizado")) {
                UiUtils.showInfo(this, "Concluído", error, this::finish);
            } else {
                UiUtils.showError(this, error);
                UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
                binding.editPosicao.requestFocus();
            }
        });

        viewModel.getSucessoValidacao().observe(this, result -> {
            if (result != null) {
                // result[0] is the raw server response and result[1] is the tipoInventario of the
                // displayed position, or "" when nothing is displayed.
                Intent i = new Intent(this, Inventariar02.class);
                i.putExtra("retorno", result[0]);
                i.putExtra("picking", codInventario);
                // The value is the field text as rewritten by processarValidacao after barcode
                // treatment.
                i.putExtra("posicao", binding.editPosicao.getText().toString());
                i.putExtra("tipoinventario", result[1]);

                i.putExtra("sSistemaColetor", sistemaColetor);
                i.putExtra("temImpressora", temImpressora);

                // Launched through startInventariar02 so its returned JSON is handled above.
                startInventariar02.launch(i);
            }
        });
    }

    private void processarValidacao() {
        // Writing the treated code back means the cleaned value is what is later forwarded as
        // "posicao".
        String posicao = UiUtils.tratarCodigoBarras(binding.editPosicao.getText().toString());
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, posicao);
        UiUtils.esconderTeclado(this);
        // The scanner trigger, the Done key, the confirm button and the camera result all converge
        // here.
        viewModel.validarPosicao(codInventario, posicao);
    }
}
