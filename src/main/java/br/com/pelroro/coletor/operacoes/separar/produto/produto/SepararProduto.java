/*
 * Drives the separation screen: it lists documents, validates a scanned, typed, camera-captured or
 * tapped code through the view model, and hands a validated code to SepararProduto01. On start, a
 * non-empty pendencia extra parsed as JSON sends the user straight to CountBack; otherwise the
 * view model first checks for an open box, offering to close it in SepararProduto04 before
 * listing. nSequenciaPosicao is the one value carried across validations: it is set from a
 * response's non-empty seq_pos, sent back as seq_pos, and cleared by manual actions and result
 * code 3. LiveData observers turn view model results into dialogs, list updates and screen
 * launches.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto;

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
import br.com.pelroro.coletor.databinding.ActivitySepararProdutoBinding;
import br.com.pelroro.coletor.operacoes.separar.countback.CountBack;
import br.com.pelroro.coletor.operacoes.separar.produto.produto01.SepararProduto01;
import br.com.pelroro.coletor.operacoes.separar.produto.produto04.SepararProduto04;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class SepararProduto extends AppCompatActivity {

    private ActivitySepararProdutoBinding binding;
    private SepararProdutoViewModel viewModel;
    private SepararProdutoAdapter adapter;

    // Dados de Hardware e Controle
    private String sistemaColetor = "0";
    /**
     * Only forwarded to the screens this activity launches; its value is never read here.
     */
    private String temImpressora = "N";
    /**
     * JSON text from the launching intent. When non-empty, onCreate routes to CountBack instead of
     * loading the list, and the same text is forwarded to SepararProduto01.
     */
    private String pendencia;
    /**
     * Sent as seq_pos on each validation when non-empty. The validate button, the keyboard action,
     * a list tap and result code 3 clear it, but scanner-triggered and camera validations leave it
     * as is, so consecutive scans carry the last returned sequence.
     */
    private String nSequenciaPosicao = "";
    /**
     * Kept in a field so programmatic writes to editSaida can hand it to
     * UiUtils.atualizarCampoSemDispararListener.
     */
    private TextWatcher scannerWatcher;

    // Launchers
    private final ActivityResultLauncher<Intent> startCountBack = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> finish());

    /**
     * Whatever SepararProduto04 returns, the stored box number is cleared and the list is reloaded
     * directly, without re-running the open-box check.
     */
    private final ActivityResultLauncher<Intent> startFecharCaixa = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Reseta a caixa em memória
                SessionManager.getInstance(SepararProduto.this).setNumeroCaixa("");
                // Recarrega a lista
                viewModel.listarDocumentos();
            });

    /**
     * Camera captures go through the same validation path as typed codes but keep the current
     * nSequenciaPosicao.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only result code 1 or 999 with data counts as a capture. A null or empty captured
                // code leaves the field untouched.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String capturedCode = UiUtils.processarRetornoCamera(result.getData());
                    if (capturedCode != null && !capturedCode.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editSaida, scannerWatcher, capturedCode);
                        processarValidacao();
                    }
                }
            });

    /**
     * Result codes from SepararProduto01 choose the next step; any code not handled below leaves
     * the screen as it is.
     */
    private final ActivityResultLauncher<Intent> startSepararProduto01 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                int code = result.getResultCode();
                // Result code 1000 shows an error dialog and closes this screen once it is
                // dismissed.
                if (code == 1000) {
                    UiUtils.showDialog(SepararProduto.this, UiUtils.DialogType.ERROR, "Atenção",
                            "Sua saída foi alterada! Selecione-a novamente.",
                            SepararProduto.this::finish);
                } else if (code == FluxoConstantes.RESULT_SUCCESS_FINISHED) {
                    // On success the field is emptied and the flow restarts from the open-box
                    // check, as in onCreate.
                    binding.editSaida.setText("");
                    viewModel.verificarCaixaAberta();
                } else if (code == FluxoConstantes.RESULT_CONTINUE_VALIDATION
                        || code == 3
                        || code == FluxoConstantes.RESULT_ABORT_PICKING) {
                    if (code == 3) {
                        nSequenciaPosicao = ""; // Libera a posição anterior
                    }

                    // Revalidates whatever code is still in the field with the current sequence.
                    // An empty field skips the call entirely, so the list is not reloaded either.
                    String currentEdit = Objects.requireNonNull(binding.editSaida.getText()).toString();
                    if (!currentEdit.isEmpty()) {
                        viewModel.validarSaida(currentEdit, nSequenciaPosicao);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararProdutoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Order matters: extras are read before configurarVisibilidadeScanner uses sistemaColetor,
        // and the view model exists before setupObservers subscribes to it.
        recuperarParametrosHardware();
        viewModel = new ViewModelProvider(this).get(SepararProdutoViewModel.class);

        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();

        // Pending work bypasses the open-box check and the list; they are reached from here only
        // when the pendencia JSON fails to parse.
        if (pendencia != null && !pendencia.isEmpty()) {
            analisarPendencia(pendencia);
        } else {
            viewModel.verificarCaixaAberta();
        }
    }

    /**
     * Extras that are absent keep the field defaults, and pendencia stays null when absent.
     */
    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            pendencia = intent.getStringExtra("pendencia");
            if (intent.hasExtra("sSistemaColetor"))
                sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora"))
                temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void setupUI() {
        binding.rvItens.setLayoutManager(new LinearLayoutManager(this));
        // A tapped row puts its code in the field and validates it starting from an empty
        // sequence.
        adapter = new SepararProdutoAdapter(new ArrayList<>(), item -> {
            binding.editSaida.setText(item.codWe);
            nSequenciaPosicao = ""; // Reseta sequencia ao trocar de item manualmente
            processarValidacao();
        });
        binding.rvItens.setAdapter(adapter);

        binding.editSaida.requestFocus();

        scannerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, so validation fires as soon as
                // UiUtils.verificarGatilhoScanner accepts the current text, with no key press
                // needed.
                if (UiUtils.verificarGatilhoScanner(s.toString()))
                    processarValidacao();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.editSaida.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(SepararProduto.this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnValidar.setOnClickListener(v -> {
            nSequenciaPosicao = ""; // Reseta posição no clique manual
            processarValidacao();
        });

        binding.editSaida.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                nSequenciaPosicao = ""; // Reseta posição no ENTER manual
                processarValidacao();
                return true;
            }
            // Returning false for other actions lets the keyboard's default handling run.
            return false;
        });
    }

    private void configurarVisibilidadeScanner() {
        // Any other value, including a null extra, leaves the camera button visible.
        if ("1".equals(sistemaColetor)) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupObservers() {
        // The field and the validate button stay disabled while any view model request is running.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnValidar.setEnabled(!loading);
            binding.editSaida.setEnabled(!loading);
        });

        // Every non-empty error closes the screen once its dialog is dismissed, including a failed
        // list load.
        viewModel.getErrorMessage().observe(this, error -> {
            if (error != null && !error.isEmpty())
                UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Atenção", error, this::finish);
        });

        // lista may be null; the adapter counts a null list as zero rows, and the placeholder text
        // is shown.
        viewModel.getListaDocumentos().observe(this, lista -> {
            adapter.updateList(lista);
            if (lista == null || lista.isEmpty()) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvItens.setVisibility(View.GONE);
            } else {
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvItens.setVisibility(View.VISIBLE);
            }
        });

        // Accepting closes the box in SepararProduto04; declining goes straight to the list.
        viewModel.getEventoCaixaAberta().observe(this, numeroCaixa -> {
            UiUtils.showQuestion(this, "Caixa Aberta",
                    "Você tem a caixa " + numeroCaixa + " aberta. Deseja fechar?",
                    () -> fecharCaixa(numeroCaixa),
                    () -> viewModel.listarDocumentos());
        });

        viewModel.getEventoSucessoValidacao().observe(this, resultado -> {
            // A null or empty seqPos keeps the previous sequence rather than clearing it.
            if (resultado != null) {
                // Salva a sequência retornada (Scanner)
                if (resultado.seqPos != null && !resultado.seqPos.isEmpty()) {
                    this.nSequenciaPosicao = resultado.seqPos;
                }

                // Cancelling the confirmation clears the field and reloads the list without
                // opening SepararProduto01.
                if (resultado.isDerrubada) {
                    UiUtils.showQuestion(this, "Derrubada",
                            "Esta saída pertence a uma DERRUBADA. Deseja continuar?",
                            () -> abrirSepararProduto01(resultado),
                            () -> {
                                binding.editSaida.setText("");
                                viewModel.listarDocumentos();
                            });
                } else {
                    abrirSepararProduto01(resultado);
                }
            }
        });
    }

    /**
     * Builds the CountBack launch from the pendencia JSON, with missing keys becoming empty
     * strings through optString. For cod_we the first non-empty of cod_wecb, cod_we and
     * derrubada_we wins, e.g. cod_wecb "" and cod_we "123" send "123". Whatever CountBack returns,
     * startCountBack finishes this screen.
     */
    private void analisarPendencia(String pendencia) {
        try {
            JSONObject jo = new JSONObject(pendencia);
            Intent CountBack = new Intent(SepararProduto.this, CountBack.class);
            CountBack.putExtra("origem", "SEPARACAO");
            CountBack.putExtra("retorno", pendencia);
            CountBack.putExtra("unidade", jo.optString("snome_uni"));
            CountBack.putExtra("armazem", jo.optString("snome_wms"));
            CountBack.putExtra("posicao", jo.optString("sshow_wmse"));
            CountBack.putExtra("descricao", jo.optString("snome_prod"));
            CountBack.putExtra("codproduto", jo.optString("scod_for_prod"));
            CountBack.putExtra("cod_prod", jo.optString("cod_prod"));

            String codWe = jo.optString("cod_wecb");
            if (codWe.isEmpty()) codWe = jo.optString("cod_we");
            if (codWe.isEmpty()) codWe = jo.optString("derrubada_we");
            CountBack.putExtra("cod_we", codWe);

            CountBack.putExtra("sSistemaColetor", sistemaColetor);
            CountBack.putExtra("temImpressora", temImpressora);
            startCountBack.launch(CountBack);
        } catch (Exception e) {
            // Invalid JSON shows the error, then falls back to the normal open-box check.
            UiUtils.showError(this, "Erro na pendência: " + e.getMessage());
            viewModel.verificarCaixaAberta();
        }
    }

    /**
     * The cleaned code is written back to the field, but the raw text is passed on; validarSaida
     * cleans it again before sending, so the request carries the cleaned form.
     */
    private void processarValidacao() {
        String rawCode = Objects.requireNonNull(binding.editSaida.getText()).toString();
        String clean = UiUtils.tratarCodigoBarras(rawCode);

        UiUtils.atualizarCampoSemDispararListener(binding.editSaida, scannerWatcher, clean);
        UiUtils.esconderTeclado(this);

        // Usa a variavel nSequenciaPosicao que foi atualizada no callback ou no reset
        // manual
        viewModel.validarSaida(rawCode, nSequenciaPosicao);
    }

    /**
     * Passes the box number along with the two forwarded settings; the result is handled by
     * startFecharCaixa.
     */
    private void fecharCaixa(String numeroCaixa) {
        Intent intent = new Intent(SepararProduto.this, SepararProduto04.class);
        intent.putExtra("numero_caixa", numeroCaixa);
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);
        startFecharCaixa.launch(intent);
    }

    /**
     * Forwards the full validation response, the validated code, the bvarejo_picking value and the
     * pendencia text. The result comes back to startSepararProduto01.
     */
    private void abrirSepararProduto01(SepararProdutoViewModel.ResultadoValidacao resultado) {
        Intent intent = new Intent(SepararProduto.this, SepararProduto01.class);
        intent.putExtra("retorno", resultado.jsonRetorno);
        intent.putExtra("picking", resultado.codWe);
        intent.putExtra("bvarejo_picking", resultado.bVarejoPicking);
        intent.putExtra("pendencia", pendencia);
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);
        startSepararProduto01.launch(intent);
    }
}
