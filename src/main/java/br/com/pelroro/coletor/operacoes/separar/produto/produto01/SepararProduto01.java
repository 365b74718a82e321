/*
 * Drives the first step of a product separation: it shows the target position for a picking, takes
 * the position the operator reads, and passes the server's answer on to SepararProduto02. A read
 * can come from a scanner trigger in the text field, the keyboard's Done or Go action, or the
 * camera screen, and all three go through processarPosicaoLida to
 * SepararProduto01ViewModel.validarPosicao. The activity only reacts to the view model's LiveData:
 * screen data, loading, errors, the event that opens the next screen, and the signal to leave.
 * Every exit except abort code 92 from the next screen goes through desconectarPicking first, and
 * codigoRetorno then becomes this activity's result.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto01;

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
import br.com.pelroro.coletor.databinding.ActivitySepararProduto01Binding;
import br.com.pelroro.coletor.operacoes.separar.produto.produto.FluxoConstantes;
import br.com.pelroro.coletor.operacoes.separar.produto.produto02.SepararProduto02;
import br.com.pelroro.coletor.util.UiUtils;

public class SepararProduto01 extends AppCompatActivity {

    private ActivitySepararProduto01Binding binding;
    private SepararProduto01ViewModel viewModel;

    private TextWatcher scannerWatcher;

    /**
     * Extras from the caller. All three are forwarded to SepararProduto02, and codPicking and
     * bVarejoPicking also go to the view model.
     */
    private String codPicking;
    private String bVarejoPicking;
    private String pendencia;

    /**
     * Result given to setResult when the view model signals a return: 1 after back, 2 after skip,
     * or whatever code SepararProduto02 last returned.
     */
    private int codigoRetorno = 1;

    /**
     * Its result code decides whether this screen revalidates the same position, aborts, or
     * disconnects.
     */
    private final ActivityResultLauncher<Intent> startSepararProduto02 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> processarRetornoProduto02(result.getResultCode())
    );

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result codes 1 and 999 that carry data are accepted, and an empty code
                // leaves the field unchanged.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, codigo);
                        processarPosicaoLida();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararProduto01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(SepararProduto01ViewModel.class);

        String jsonRetorno = getIntent().getStringExtra("retorno");
        codPicking = getIntent().getStringExtra("picking");
        bVarejoPicking = getIntent().getStringExtra("bvarejo_picking");
        pendencia = getIntent().getStringExtra("pendencia");

        binding.tvWsaida.setText("wSaída: " + codPicking);

        setupUI();
        setupObservers();

        // Without a non-empty retorno the view model is never initialized, so dadosTela stays
        // empty and every validarPosicao call returns without a request.
        if (jsonRetorno != null && !jsonRetorno.isEmpty()) {
            viewModel.inicializarDados(jsonRetorno, codPicking, bVarejoPicking);
        }
    }

    private void setupUI() {
        SessionManager session = SessionManager.getInstance(this);
        // The camera button is shown only when the session's collector system is "0"; otherwise
        // reads come from the scanner or the keyboard.
        binding.btnCamera.setVisibility("0".equals(session.getSistemaColetor()) ? View.VISIBLE : View.GONE);
        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        scannerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change is checked with verificarGatilhoScanner, so a scanner read is
                // processed without a key press.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarPosicaoLida();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scannerWatcher);

        // Returning false for other actions leaves them to the default handling.
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarPosicaoLida();
                return true;
            }
            return false;
        });

        // Skipping asks for confirmation and then disconnects; when the view model signals the
        // return, the screen finishes with result 2.
        binding.btnPular.setOnClickListener(v -> {
            UiUtils.showQuestion(this, "Confirmação", "Deseja pular a posição?", () -> {
                codigoRetorno = 2;
                viewModel.desconectarPicking();
            }, null);
        });
    }

    private void setupObservers() {
        // While a request runs, the skip button and the field are disabled, so neither can start
        // another request.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBarLoad.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnPular.setEnabled(!loading);
            binding.editPosicao.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // Limpa o campo e devolve o foco
            UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
            binding.editPosicao.requestFocus();
        });

        viewModel.getDadosTela().observe(this, dados -> {
            if (dados != null) {
                binding.tvLocal.setText(dados.unidade + " - " + dados.armazem);
                binding.tvPosicaoAlvo.setText(dados.posicaoAlvo);

                // The bar takes the value truncated to int, so 45.7 shows as 45. The label keeps
                // one decimal and uses the default locale, so it may read "45,7%".
                binding.pbProgresso.setProgress((int) dados.percentualProgresso);
                binding.tvPercentual.setText(String.format("%.1f%%", dados.percentualProgresso));

                if (dados.obs != null && !dados.obs.isEmpty()) {
                    binding.cardObs.setVisibility(View.VISIBLE);
                    binding.tvObs.setVisibility(View.VISIBLE);
                    binding.tvObs.setText("Obs: " + dados.obs);
                } else {
                    binding.cardObs.setVisibility(View.GONE);
                    binding.tvObs.setVisibility(View.GONE);
                }

                // A box number in the data is saved to the session. When the data has none, the
                // number last stored in the session is reused.
                SessionManager session = SessionManager.getInstance(this);
                if (dados.numeroCaixa != null && !dados.numeroCaixa.isEmpty()) {
                    session.setNumeroCaixa(dados.numeroCaixa);
                } else {
                    dados.numeroCaixa = session.getNumeroCaixa();
                }

                // The box number shares cardObs with the observation. The card shows when either
                // one is present, and only the obs branch hides it, when both are empty.
                if (dados.numeroCaixa != null && !dados.numeroCaixa.isEmpty()) {
                    binding.cardObs.setVisibility(View.VISIBLE);
                    binding.tvCaixa.setVisibility(View.VISIBLE);
                    binding.tvCaixa.setText("CAIXA: " + dados.numeroCaixa);
                } else {
                    binding.tvCaixa.setVisibility(View.GONE);
                }

                // Limpa o campo e devolve o foco para a nova posição
                UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
                binding.editPosicao.requestFocus();
            }
        });

        viewModel.getAvancarPara02().observe(this, novoJson -> {
            // posicaoAlvo here is the position just read, because validarPosicao overwrites it
            // once the server accepts it.
            SepararProduto01ViewModel.DadosPosicao dados = viewModel.getDadosTela().getValue();
            // Without screen data there is nothing to forward, so the event is dropped.
            if (dados == null) return;

            Intent intent = new Intent(this, SepararProduto02.class);
            intent.putExtra("retorno", novoJson);
            intent.putExtra("picking", codPicking);
            intent.putExtra("posicao", dados.posicaoAlvo);
            intent.putExtra("unidade", dados.unidade);
            intent.putExtra("armazem", dados.armazem);
            intent.putExtra("bvarejo_picking", bVarejoPicking);
            // The box number is read from the session, which the dadosTela observer keeps in step
            // with the screen data.
            intent.putExtra("numero_caixa", SessionManager.getInstance(this).getNumeroCaixa());
            intent.putExtra("pendencia", pendencia);
            startSepararProduto02.launch(intent);
        });

        // Only a true value closes the screen, and it returns codigoRetorno as set by back, skip,
        // or the last result from SepararProduto02.
        viewModel.getVoltarParaInicio().observe(this, voltar -> {
            if (Boolean.TRUE.equals(voltar)) {
                setResult(codigoRetorno);
                finish();
            }
        });
    }

    /**
     * Puts the cleaned code in the field, hides the keyboard, and sends the raw text to
     * validarPosicao, which cleans it again. The cleaned text left in the field is what later
     * revalidations read.
     */
    private void processarPosicaoLida() {
        String posicao = binding.editPosicao.getText().toString();
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, UiUtils.tratarCodigoBarras(posicao));
        UiUtils.esconderTeclado(this);
        viewModel.validarPosicao(posicao);
    }

    /**
     * Stores the second step's code so that a later disconnect reports it. Code 92 finishes at
     * once with the abort result, and any code not listed, including cancel (0), disconnects.
     */
    private void processarRetornoProduto02(int resultCode) {
        codigoRetorno = resultCode;

        switch (resultCode) {
            case 2:
                // Repeats the read still in the field, and the view model adds seq and data_old
                // from the previous answer.
                viewModel.validarPosicao(binding.editPosicao.getText().toString());
                break;
            case 92:
                setResult(FluxoConstantes.RESULT_ABORT_PICKING);
                finish();
                break;
            case 93:
                // With seq cleared, the repeated request goes without seq and data_old.
                viewModel.limparSequencia();
                viewModel.validarPosicao(binding.editPosicao.getText().toString());
                break;
            default:
                viewModel.desconectarPicking();
                break;
        }
    }

    /**
     * Back does not finish directly. It disconnects with result 1, and the screen closes only when
     * the disconnect call answers.
     */
    @Override
    public void onBackPressed() {
        codigoRetorno = 1;
        viewModel.desconectarPicking();
    }
}
