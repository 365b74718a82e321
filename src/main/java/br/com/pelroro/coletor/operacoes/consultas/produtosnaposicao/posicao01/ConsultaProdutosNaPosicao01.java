/*
 * First screen of the position lookup. It reads a position code that is typed, scanned or returned
 * by the camera, has the view model query it, and on success opens the second screen with the raw
 * JSON. Every entry path (the scanner watcher, the camera result, the button and the keyboard
 * action) ends in processarConsulta, which normalises the field text before handing it on. The
 * view model answers through three LiveData streams observed here: loading toggles the inputs, an
 * error clears and refocuses the field, and a success result triggers navigation. The warehouse
 * code and both device flags come from the launching intent and are forwarded unchanged.
 */
package br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao01;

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
import br.com.pelroro.coletor.databinding.ActivityConsultaProdutosNaPosicao01Binding;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao02.ConsultaProdutosNaPosicao02;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Tela 01 do fluxo "Consulta Produtos na Posição".
 */
public class ConsultaProdutosNaPosicao01 extends AppCompatActivity {

    private ActivityConsultaProdutosNaPosicao01Binding binding;
    private ConsultaProdutosNaPosicao01ViewModel viewModel;

    /**
     * When an intent exists, this is never null after recuperarDadosEntrada: a missing extra
     * becomes an empty string, which is still sent to the view model as cod_wms.
     */
    private String codArmazem;
    /**
     * These defaults apply when the launching intent lacks the extras. A value of "1" hides the
     * camera button, and both values are forwarded to the next screen.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";
    /**
     * Kept in a field so that the helper which rewrites the field's text can be given the same
     * watcher that triggers queries.
     */
    private TextWatcher scannerWatcher;

    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only result code 1 with a data intent is accepted. Any other code, including a
                // cancellation, is ignored and the field is left untouched.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    // A null or empty decoded code leaves the field as it was and starts no query.
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, codigo);
                        processarConsulta();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaProdutosNaPosicao01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Runs before configurarVisibilidadeScanner, which depends on sistemaColetor having been
        // read.
        recuperarDadosEntrada();

        // Inicializa ViewModel
        viewModel = new ViewModelProvider(this).get(ConsultaProdutosNaPosicao01ViewModel.class);

        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();
    }

    private void recuperarDadosEntrada() {
        Intent intent = getIntent();
        if (intent != null) {
            codArmazem = intent.getStringExtra("codArmazem");
            if (codArmazem == null) codArmazem = "";
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // The literal comes first so that a null flag shows the camera button instead of throwing.
        if ("1".equals(sistemaColetor)) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        binding.editPosicao.requestFocus();

        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every text change. When the helper reports the scanner trigger in the
                // text, the query runs at once without waiting for the button.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarConsulta();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scannerWatcher);

        binding.btnCamera.setOnClickListener(v -> {
            Intent i = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(i);
        });

        binding.btnConsultar.setOnClickListener(v -> processarConsulta());

        // Returning true for DONE and GO consumes the action so the keyboard skips its default
        // handling. Other actions fall through unhandled.
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarConsulta();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            // While a request is in flight, the button and the field are disabled, so neither of
            // them can start a second query.
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConsultar.setEnabled(!loading);
            binding.editPosicao.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // Clearing the field after an error leaves it empty and focused, ready for the next
            // scan.
            UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
            binding.editPosicao.requestFocus();
        });

        viewModel.getSuccessEvent().observe(this, resultadoJson -> {
            if (resultadoJson != null) {
                irParaDetalhe(resultadoJson);
            }
        });
    }

    private void processarConsulta() {
        // The text is normalised here and written back, so the field shows the same value that is
        // sent and that irParaDetalhe later forwards.
        String posicao = binding.editPosicao.getText().toString();
        posicao = UiUtils.tratarCodigoBarras(posicao);
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, posicao);
        UiUtils.esconderTeclado(this);

        // The empty check happens in the view model, which publishes an error instead of calling
        // the API.
        viewModel.consultarPosicao(codArmazem, posicao);
    }

    private void irParaDetalhe(String detalheJson) {
        Intent intent = new Intent(this, ConsultaProdutosNaPosicao02.class);

        // Passagem do JSON bruto para a próxima tela
        intent.putExtra("detalhe", detalheJson);
        intent.putExtra("cod_wms", codArmazem);
        // Read from the field, which still holds the normalised position written by
        // processarConsulta. It must be read before the field is cleared below.
        intent.putExtra("sshow_wmse", binding.editPosicao.getText().toString());
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);

        startActivity(intent);
        // Cleared after the next screen starts, so returning here shows an empty field for a new
        // lookup.
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
    }
}
