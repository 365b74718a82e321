/*
 * Screen where the operator reads a storage position for a product and sends it to the ViewModel
 * for server validation, then opens SepararDerrubada03 with the validation response. Input reaches
 * validarPosicaoLocal from four places: the scanner trigger in the text watcher, the keyboard
 * Done/Go action, the confirm button and the camera result. Each of these normalises the text and
 * calls viewModel.validarPosicao. The activity then reacts to LiveData: loading locks the buttons,
 * errors clear the field, new position data refreshes the labels, a navigation event starts
 * SepararDerrubada03, and an end code closes this screen. The result code from SepararDerrubada03
 * decides whether to skip, revalidate or finish.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada02;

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
import br.com.pelroro.coletor.databinding.ActivitySepararDerrubada02Binding;
import br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada03.SepararDerrubada03;
import br.com.pelroro.coletor.util.UiUtils;

public class SepararDerrubada02 extends AppCompatActivity {

    private ActivitySepararDerrubada02Binding binding;
    private SepararDerrubada02ViewModel viewModel;

    /**
     * Intent extras kept so they can be passed to the ViewModel and forwarded to
     * SepararDerrubada03.
     */
    private String derrubadaWe, pendencia, codProd, scodProd;
    /**
     * Kept as a field because every place that sets the field in code passes it to
     * atualizarCampoSemDispararListener.
     */
    private TextWatcher posicaoWatcher;

    private final ActivityResultLauncher<Intent> startDerrubada03 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Code 0 asks for the next position, 1 revalidates the current text, and 2 closes
                // this screen with 2 as well. A child that finishes without setting a result
                // returns RESULT_CANCELED, which is 0, so it also skips. RESULT_OK (-1) and any
                // other code fall through to revalidation.
                int code = result.getResultCode();
                if (code == 0) {
                    viewModel.pularPosicao();
                } else if (code == 1) {
                    validarPosicaoLocal();
                } else if (code == 2) {
                    finalizaActivity(2);
                } else {
                    validarPosicaoLocal(); // fallback
                }
            }
    );

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // ViewCamera returns 1 when a code was read
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    // An empty decoded value is ignored, so the field keeps its text and no
                    // request is sent.
                    if (!codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, codigo);
                        validarPosicaoLocal();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararDerrubada02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(SepararDerrubada02ViewModel.class);

        derrubadaWe = getIntent().getStringExtra("derrubada_we");
        pendencia = getIntent().getStringExtra("pendencia");
        codProd = getIntent().getStringExtra("cod_prod");
        scodProd = getIntent().getStringExtra("scod_prod");
        String json = getIntent().getStringExtra("retorno");

        setupUI();
        // Observers are attached before inicializar runs, so its position data or parse error
        // reaches the views.
        setupObservers();

        viewModel.inicializar(json, derrubadaWe, codProd, scodProd);
    }

    private void setupUI() {
        SessionManager session = SessionManager.getInstance(this);
        // The button is shown only when getSistemaColetor returns exactly "0". A null value also
        // hides it, because the comparison is made on the literal.
        binding.btnCamera.setVisibility("0".equals(session.getSistemaColetor()) ? View.VISIBLE : View.GONE);
        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        posicaoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation fires on any keystroke that verificarGatilhoScanner accepts, so
                // scanner input needs no button press.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    validarPosicaoLocal();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };

        binding.editPosicao.addTextChangedListener(posicaoWatcher);
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            // Done and Go are consumed after validating. Other actions return false so the default
            // editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                validarPosicaoLocal();
                return true;
            }
            return false;
        });

        binding.btnConfirmar.setOnClickListener(v -> validarPosicaoLocal());
        // The skip needs confirmation, and the null cancel action means declining does nothing.
        binding.btnPular.setOnClickListener(v -> UiUtils.showQuestion(this, "Confirmação",
                "Deseja pular a posição?", () -> viewModel.pularPosicao(), null));
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Confirm and skip stay disabled while a request runs, so a second request cannot
            // start in parallel.
            binding.btnConfirmar.setEnabled(!loading);
            binding.btnPular.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // After an error the field is cleared and focused, ready for a new scan.
            UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, "");
            binding.editPosicao.requestFocus();
        });

        viewModel.getDadosUI().observe(this, dados -> {
            if (dados != null) {
                binding.tvProduto.setText(dados.produto);
                binding.tvPosicaoAlvo.setText(dados.posicaoAlvo);
                binding.tvLocal.setText(dados.local);

                // Each new target position, including one reached by a skip, starts with an empty
                // input.
                UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, "");
                binding.editPosicao.requestFocus();
            }
        });

        viewModel.getIrParaTela03().observe(this, jsonRetorno -> {
            if (jsonRetorno != null) {
                Intent intent = new Intent(this, SepararDerrubada03.class);
                intent.putExtra("retorno", jsonRetorno);
                intent.putExtra("derrubada_we", derrubadaWe);
                // These extras are read from the views at launch. The unit is the text before the
                // first " - " of the location label, which inicializar builds as "snome_uni -
                // snome_wms". For example, "U1 - A01" gives unidade "U1" and armazem "U1 - A01".
                intent.putExtra("sshow_wmse", binding.editPosicao.getText().toString().trim());
                intent.putExtra("unidade", binding.tvLocal.getText().toString().split(" - ")[0]);
                intent.putExtra("armazem", binding.tvLocal.getText().toString());
                intent.putExtra("pendencia", pendencia);
                intent.putExtra("cod_prod", codProd);
                startDerrubada03.launch(intent);
                // Setting null notifies this observer once more with null, which the check above
                // ignores.
                viewModel.limparNavegacao();
            }
        });

        viewModel.getEncerrarComCodigo().observe(this, codigo -> {
            // The only code the shown ViewModel posts here is 2.
            if (codigo != null) finalizaActivity(codigo);
        });
    }

    private void validarPosicaoLocal() {
        String val = binding.editPosicao.getText().toString();
        val = UiUtils.tratarCodigoBarras(val);
        // The normalised value is written back so the field shows exactly what is sent.
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, val);
        UiUtils.esconderTeclado(this);
        viewModel.validarPosicao(val);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. After confirmation, desconectarPicking posts
        // code 2, and the encerrarComCodigo observer then finishes.
        UiUtils.showQuestion(this, "Atenção", "Deseja abandonar este Produto?",
                () -> viewModel.desconectarPicking(), null);
    }

    private void finalizaActivity(int codigoRetorno) {
        setResult(codigoRetorno);
        finish();
    }
}
