/*
 * Collects the destination warehouse and position for a product move and sends them through
 * MovimentarProduto02ViewModel. Intent extras are read into fields first. The warehouse JSON is
 * then parsed by the ViewModel and published as LiveData, which the spinner adapter observes. The
 * position can be typed, scanned or read by the camera. The Enter, scanner-trigger and button
 * paths lead to perguntarConfirmacao, which asks for confirmation and then calls
 * confirmarMovimentacaoDestino. A success message sends the user back to MenuMovimentar with the
 * collector flags that came in.
 */
package br.com.pelroro.coletor.operacoes.movimentar.produto.produto02;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.StandardSpinnerAdapter;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityMovimentarLote02Binding;
import br.com.pelroro.coletor.features.menus.menumovimentar.MenuMovimentar;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class MovimentarProduto02 extends AppCompatActivity {

    private ActivityMovimentarLote02Binding binding;
    private MovimentarProduto02ViewModel viewModel;
    private StandardSpinnerAdapter<ArmazemModel> armazemAdapter;

    private TextWatcher posicaoWatcher;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts. The
     * result only fills the field; it does not ask for confirmation, so the user still confirms by
     * Enter or the button.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A câmera devolve o código 1 quando a leitura foi bem-sucedida
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // posicaoWatcher is assigned in setupUI, which runs in onCreate, so it is
                        // set by the time a camera result arrives. Detaching it here keeps the
                        // filled code from being treated as a scanner read.
                        atualizarCampoSemDispararListener(binding.editPosicao, retorno, posicaoWatcher);
                    }
                }
            }
    );

    // Dados vindos da Intent
    private String listaArmazemJson;
    private String movimentacoesIds;
    /**
     * Defaults kept when the extras are absent; both values are passed unchanged to MenuMovimentar
     * after a successful move.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovimentarLote02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(MovimentarProduto02ViewModel.class);

        // recuperarExtras must run first: the scanner visibility depends on sistemaColetor and the
        // JSON load depends on listaArmazemJson. setupUI must precede setupObservers because the
        // list observer writes into armazemAdapter.
        recuperarExtras();
        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();

        viewModel.carregarArmazensDoJson(listaArmazemJson);
    }

    private void recuperarExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("listaArmazem")) listaArmazemJson = intent.getStringExtra("listaArmazem");
            if (intent.hasExtra("movimentar")) movimentacoesIds = intent.getStringExtra("movimentar");
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // Only the value "1" hides the camera button; the default "0" and any other value show it.
        binding.btnCameraPosicao.setVisibility("1".equals(sistemaColetor) ? View.GONE : View.VISIBLE);
    }

    private void setupUI() {
        binding.tvTitulo.setText("Mover Produto - DESTINO");

        // Starts empty and is filled by the getListaArmazens observer once the JSON has been
        // parsed.
        armazemAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        // Lógica do scanner de bipagem
        posicaoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                // When the scanner trigger is detected, the text is replaced by the cleaned code
                // with the watcher detached, because setText would fire afterTextChanged again on
                // the new text.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    atualizarCampoSemDispararListener(binding.editPosicao, limpo, posicaoWatcher);
                    UiUtils.esconderTeclado(MovimentarProduto02.this);
                    perguntarConfirmacao();
                }
            }
        };

        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        // Keyboard Done/Go, or a hardware Enter, hides the keyboard and asks for confirmation.
        // Returning true consumes the action.
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                UiUtils.esconderTeclado(this);
                perguntarConfirmacao();
                return true;
            }
            return false;
        });

        binding.btnCameraPosicao.setOnClickListener(v ->
                cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        binding.btnConfirmar.setOnClickListener(v -> perguntarConfirmacao());

        binding.editPosicao.requestFocus();
    }

    private void perguntarConfirmacao() {
        // An empty or blank position stops here, so no dialog is shown. The untrimmed text is
        // passed on, and the ViewModel trims it before sending.
        String posicao = binding.editPosicao.getText().toString();
        if (posicao.trim().isEmpty()) {
            UiUtils.showError(this, "Informe a posição de destino.");
            return;
        }

        UiUtils.showQuestion(this, "Confirmação",
                "Deseja mover o produto para: " + posicao + "?",
                () -> {
                    // The warehouse is read when the user answers yes, not when the dialog opens.
                    // It can be null if the spinner has no items, and the ViewModel reports that
                    // as an error.
                    ArmazemModel armazem = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
                    viewModel.confirmarMovimentacaoDestino(armazem, posicao, movimentacoesIds);
                },
                null);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // The confirm button is disabled while a request is pending; the Enter and scanner
            // paths are not blocked by this.
            binding.btnConfirmar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        viewModel.getSuccessMessage().observe(this, msg -> {
            // Null or empty messages are ignored, so only a real success leads to the redirect.
            if (msg != null && !msg.isEmpty()) {
                UiUtils.showInfo(this, "Sucesso", msg, () -> {
                    // Redireciona para o menu de movimentação
                    Intent intent = new Intent(this, MenuMovimentar.class);
                    intent.putExtra("sSistemaColetor", sistemaColetor);
                    intent.putExtra("temImpressora", temImpressora);
                    // With CLEAR_TOP and SINGLE_TOP, an existing MenuMovimentar in the task is
                    // brought forward and the activities above it are removed. finish() then
                    // closes this screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                });
            }
        });

        viewModel.getListaArmazens().observe(this, lista -> {
            // The adapter is cleared before adding, so each emission replaces the spinner contents
            // instead of appending. A null list leaves the spinner empty.
            armazemAdapter.clear();
            if (lista != null) {
                armazemAdapter.addAll(lista);
                armazemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Writes text into a field without running its watcher, then moves the cursor to the end. A
     * failure from setSelection is swallowed so the watcher is always re-attached.
     */
    private void atualizarCampoSemDispararListener(EditText editText, String texto, TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
        editText.setText(texto);
        try {
            editText.setSelection(texto.length());
        } catch (Exception ignored) { }
        editText.addTextChangedListener(watcher);
    }

    /**
     * Accepts IME Done or Go, or a hardware Enter only on ACTION_DOWN, so one key press does not
     * fire twice on key up.
     */
    private boolean isEnterPressed(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_DOWN);
    }
}
