/*
 * Final screen of the pallet addressing flow. It receives the pallet, warehouse code, stage
 * position and an optional definitive position, and collects the definitive position to address
 * the pallet to. Input from the scanner trigger, Enter or the confirm button goes through
 * processarEntrada to EnderecarPalete03ViewModel, and a definitive position chosen on the previous
 * screen is submitted automatically on first creation. When the view model reports completion the
 * screen returns RESULT_FIRST_USER, which EnderecarPalete02 relies on to close itself too.
 */
package br.com.pelroro.coletor.operacoes.enderecar.palete.palete03;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityEnderecarPalete03Binding;

public class EnderecarPalete03 extends AppCompatActivity {

    private ActivityEnderecarPalete03Binding binding;
    private EnderecarPalete03ViewModel viewModel;
    private String palete, posicaoStage, posicaoDefinitivaPrevia;
    private TextWatcher scanTextWatcher;

    /**
     * The camera result fills the field without submitting it and without triggering the watcher,
     * so the operator confirms it afterwards.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_FIRST_USER && result.getData() != null) {
                    String retorno = br.com.pelroro.coletor.util.UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        atualizarCampoSemDispararListener(retorno);
                        binding.editPosicao.requestFocus();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnderecarPalete03Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(EnderecarPalete03ViewModel.class);

        recuperarExtras();
        // The view model keeps its own copy of the warehouse, pallet and stage and must receive
        // them before any position is processed; on recreation the same extras are sent again.
        viewModel.setDadosIniciais(getIntent().getStringExtra("codArmazem"), palete, posicaoStage);

        setupUI();
        setupObservers();

        // AUTO-PREENCHIMENTO: Se já vier da tela 2, processa imediatamente
        if (savedInstanceState == null && posicaoDefinitivaPrevia != null && !posicaoDefinitivaPrevia.isEmpty()) {
            // Runs only on first creation, because after a configuration change savedInstanceState
            // is non-null and the same position is not sent again; the value goes straight to the
            // view model rather than through processarEntrada.
            binding.editPosicao.setText(posicaoDefinitivaPrevia);
            viewModel.processarPosicao(posicaoDefinitivaPrevia);
        }
    }

    private void recuperarExtras() {
        // Extras are read without hasExtra checks, so absent ones are null; setupUI then treats
        // the stage as absent and the auto-submit is skipped.
        palete = getIntent().getStringExtra("palete");
        posicaoStage = getIntent().getStringExtra("posicao_stage");
        posicaoDefinitivaPrevia = getIntent().getStringExtra("posicao_definitiva");
    }

    private void setupUI() {
        binding.tvPaleteInfo.setText(palete);
        // The stage line is shown only for a non-empty stage, the same case in which the view
        // model sends the stage as the main position.
        if (posicaoStage != null && !posicaoStage.isEmpty()) {
            binding.tvStageInfo.setVisibility(View.VISIBLE);
            binding.tvStageInfo.setText("Stage: " + posicaoStage);
        } else binding.tvStageInfo.setVisibility(View.GONE);

        scanTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When UiUtils.verificarGatilhoScanner reports a scanner trigger, the whole field
                // text is submitted without waiting for Enter.
                if (br.com.pelroro.coletor.util.UiUtils.verificarGatilhoScanner(s.toString())) processarEntrada(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scanTextWatcher);
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                processarEntrada(binding.editPosicao.getText().toString());
                return true;
            }
            return false;
        });
        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));
        binding.btnConfirmar.setOnClickListener(v -> processarEntrada(binding.editPosicao.getText().toString()));
    }

    /**
     * Done, Go, or a hardware Enter on key down only, so one press is not handled for both its
     * down and up events.
     */
    private boolean isEnterPressed(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * The cleaned code replaces the field text; an empty one shows an error and nothing is sent.
     */
    private void processarEntrada(String textoBruto) {
        String posicaoLimpa = br.com.pelroro.coletor.util.UiUtils.tratarCodigoBarras(textoBruto);
        atualizarCampoSemDispararListener(posicaoLimpa);
        if (!posicaoLimpa.isEmpty()) {
            br.com.pelroro.coletor.util.UiUtils.esconderTeclado(this);
            viewModel.processarPosicao(posicaoLimpa);
        } else br.com.pelroro.coletor.util.UiUtils.showError(this, "Posição inválida.");
    }

    /**
     * Without detaching the watcher, setText would call it and could submit the text again.
     */
    private void atualizarCampoSemDispararListener(String texto) {
        binding.editPosicao.removeTextChangedListener(scanTextWatcher);
        binding.editPosicao.setText(texto);
        try { binding.editPosicao.setSelection(texto.length()); } catch (Exception e) {}
        binding.editPosicao.addTextChangedListener(scanTextWatcher);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Confirm stays disabled through both server calls, since the view model keeps loading
            // true between them.
            binding.btnConfirmar.setEnabled(!isLoading);
        });
        viewModel.getErrorMessage().observe(this, msg -> {
            br.com.pelroro.coletor.util.UiUtils.showError(this, msg);
            // On any error, including a NOK status from the server, the field is cleared and
            // focused for a new scan.
            atualizarCampoSemDispararListener("");
            binding.editPosicao.requestFocus();
        });
        // The success message is posted just before finishActivity, so it appears as the screen
        // closes.
        viewModel.getSuccessMessage().observe(this, msg -> br.com.pelroro.coletor.util.UiUtils.msgCurta(this, msg));
        viewModel.getFinishActivity().observe(this, finish -> {
            if (finish) {
                // RESULT_FIRST_USER tells EnderecarPalete02 to close as well.
                setResult(RESULT_FIRST_USER);
                finish();
            }
        });
    }
}
