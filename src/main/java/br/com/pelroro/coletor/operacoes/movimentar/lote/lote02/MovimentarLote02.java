/*
 * Collects the destination of a lot move: a warehouse picked from a spinner and a position typed,
 * read by a hardware trigger, or returned by the camera. onCreate reads the Intent extras first,
 * because the scanner-button visibility and the final warehouse load both depend on them. The
 * warehouse list arrives as a JSON string, which the view model parses and publishes back through
 * LiveData into the spinner adapter. The trigger, Enter/Done and the confirm button all lead to
 * perguntarConfirmacao, which asks a yes/no question before the view model sends the move. On
 * success the screen returns to the move menu and forwards the collector and printer flags.
 */
package br.com.pelroro.coletor.operacoes.movimentar.lote.lote02;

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

public class MovimentarLote02 extends AppCompatActivity {

    private ActivityMovimentarLote02Binding binding;
    private MovimentarLote02ViewModel viewModel;
    private StandardSpinnerAdapter<ArmazemModel> armazemAdapter;
    /**
     * Kept as a field so the same instance can be detached and re-attached around programmatic
     * edits. Removing a new instance would leave the registered watcher active.
     */
    private TextWatcher posicaoWatcher;

    // Parâmetros recebidos
    private String listaArmazemJson;
    /**
     * Passed through unchanged as the movimentar request parameter. When the extra is absent it
     * stays null, and the view model then rejects the confirmation.
     */
    private String movimentacoesIds;
    /**
     * These defaults apply when the extras are absent: "0" shows the camera button, and "N" is
     * simply forwarded to the menu.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    // A tela de câmera devolve o código lido com resultCode 1
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any other result code, or a result without data, is ignored, so the field keeps
                // its current text.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retornoCamera = UiUtils.processarRetornoCamera(result.getData());
                    if (!retornoCamera.isEmpty()) {
                        // The camera value is written with the watcher detached, so the
                        // scanner-trigger check does not run on it. Unlike the trigger path, this
                        // does not ask for confirmation; the user still has to confirm.
                        atualizarCampoSemDispararListener(binding.editPosicao, retornoCamera, posicaoWatcher);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovimentarLote02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // The provider returns the same view model across configuration changes, so its LiveData
        // state outlives a recreated activity.
        viewModel = new ViewModelProvider(this).get(MovimentarLote02ViewModel.class);

        // Must run before the calls below: configurarVisibilidadeScanner reads sistemaColetor and
        // the final load reads listaArmazemJson.
        recuperarExtras();
        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();

        // Carrega os armazéns recebidos via Intent
        viewModel.carregarArmazensDoJson(listaArmazemJson);
    }

    private void recuperarExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra overrides its field only when present. A missing listaArmazem leaves the
            // JSON null, which the view model reports as an error.
            if (intent.hasExtra("listaArmazem")) listaArmazemJson = intent.getStringExtra("listaArmazem");

            if (intent.hasExtra("movimentar")) movimentacoesIds = intent.getStringExtra("movimentar");

            if(intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");

            if(intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // Coletor físico tem gatilho, celular precisa do botão de câmera
        boolean isColetorFisico = "1".equals(sistemaColetor);
        // Only the exact string "1" hides the camera button. Any other value, including null,
        // shows it.
        if (isColetorFisico) {
            binding.btnCameraPosicao.setVisibility(View.GONE);
        } else {
            binding.btnCameraPosicao.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        binding.tvTitulo.setText("Destino do Lote");

        // Adapter simples para o Spinner
        armazemAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        posicaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                // This check runs after every edit, including each typed character. Only text
                // accepted by verificarGatilhoScanner is cleaned, written back and confirmed.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    // Writing with the watcher detached keeps this setText from re-entering
                    // afterTextChanged in a loop.
                    atualizarCampoSemDispararListener(binding.editPosicao, limpo, posicaoWatcher);
                    UiUtils.esconderTeclado(MovimentarLote02.this);
                    perguntarConfirmacao(); // Pergunta no final
                }
            }
        };
        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        // Returning true consumes the Enter/Done action once it has been handled, so the keyboard
        // does not act on it as well.
        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                UiUtils.esconderTeclado(MovimentarLote02.this);
                perguntarConfirmacao();
                return true;
            }
            return false;
        });

        // The launcher was registered in a field initializer, before the activity starts, as the
        // Activity Result API requires.
        binding.btnCameraPosicao.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        binding.btnConfirmar.setOnClickListener(v -> perguntarConfirmacao());

        binding.editPosicao.requestFocus();
    }

    private void perguntarConfirmacao() {
        // The untrimmed text is shown in the question and sent as is; the view model trims it
        // before building the request.
        String pos = binding.editPosicao.getText().toString();
        if (pos.trim().isEmpty()) {
            UiUtils.showError(this, "Informe a posição de destino.");
            return;
        }

        // The dialog captures pos now, so later edits to the field do not change what is sent. The
        // spinner, however, is read only when the user accepts.
        UiUtils.showQuestion(this,
                "Confirmação",
                "Deseja mover para a posição: " + pos + "?",
                () -> {
                    // Pega o objeto selecionado do Spinner
                    ArmazemModel armazem = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
                    // getSelectedItem returns null when the spinner is empty, and
                    // confirmarMovimentacao turns that into an error message.
                    viewModel.confirmarMovimentacao(armazem, pos, movimentacoesIds);
                },
                null
        );
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Disabling confirm while a request runs keeps the button from submitting a second
            // time.
            binding.btnConfirmar.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> UiUtils.showError(this, msg));

        viewModel.getSuccessMessage().observe(this, msg -> {
            if (msg != null && !msg.isEmpty()) {
                // Sucesso Final: Volta para o menu movimentar
                UiUtils.showInfo(this, "Sucesso", msg, () -> {
                    Intent intent = new Intent(this, MenuMovimentar.class);
                    intent.putExtra("sSistemaColetor", sistemaColetor);
                    intent.putExtra("temImpressora", temImpressora);
                    // With CLEAR_TOP and SINGLE_TOP, an existing menu instance in the back stack
                    // is reused and the screens above it are removed. finish() also closes this
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                });
            }
        });

        viewModel.getListaArmazens().observe(this, lista -> {
            // The adapter is cleared even when the new value is null, so a null list leaves the
            // spinner empty.
            armazemAdapter.clear();
            if (lista != null) {
                armazemAdapter.addAll(lista);
                armazemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets the text without the given watcher seeing it. The watcher passed in must be the
     * registered instance, or the real one stays attached.
     */
    private void atualizarCampoSemDispararListener(EditText editText, String texto, TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
        editText.setText(texto);
        // Moves the cursor to the end of the new text. Any exception is swallowed so the watcher
        // is still re-attached.
        try { editText.setSelection(texto.length()); } catch (Exception ignored) {}
        editText.addTextChangedListener(watcher);
    }

    private boolean isEnterPressed(int actionId, KeyEvent event) {
        // Only the key-down of Enter counts, so one press does not confirm twice: the key-up may
        // arrive as the Done action too.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return false;
        // Given the key-down filter above, the last clause only adds a hardware Enter that arrives
        // with an action id other than Done or Go.
        return actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }
}
