/*
 * Drives a three-step form in which the operator scans or types a storage position, then a lot
 * label, then a quantity, and submits the move. Each step's card and camera button appear only
 * after the previous field holds a non-blank value. The steps advance on hardware-scanner input
 * detected by a TextWatcher, on the keyboard action key, or on a camera scan returned through an
 * activity result. Submitting passes the warehouse code from the intent and the three raw field
 * texts to MovimentarLote01ViewModel. An error shows a message and resets the form to the first
 * step, while a result starts MovimentarLote02 with the returned string and the extras received
 * from the previous screen.
 */
package br.com.pelroro.coletor.operacoes.movimentar.lote.lote01;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityMovimentarLote01Binding;
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote02.MovimentarLote02;
import br.com.pelroro.coletor.util.UiUtils;

public class MovimentarLote01 extends AppCompatActivity {

    private ActivityMovimentarLote01Binding binding;
    private MovimentarLote01ViewModel viewModel;

    /**
     * These values come from the previous screen; codArmazem is sent with each move, while the
     * JSON and both flags are only passed along to MovimentarLote02.
     */
    private String codArmazem;
    private String listaArmazemJson;
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * Kept as fields so they can be detached and reattached around programmatic text changes in
     * atualizarCampoSemDispararListener.
     */
    private TextWatcher posicaoWatcher;
    private TextWatcher etiquetaWatcher;

    /**
     * Registered during construction, which meets the rule that result launchers must exist before
     * the activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> cameraPosicaoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 with data counts as a scan; any other code leaves the field
                // untouched, and an empty decoded value does not advance the form.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // The scanned text is cleaned and written without firing posicaoWatcher,
                        // then the form moves to the label step as if the value had been typed.
                        atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, retorno);
                        avancarParaEtiqueta();
                    }
                }
            }
    );

    private final ActivityResultLauncher<Intent> cameraEtiquetaLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, retorno);
                        avancarParaQuantidade();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovimentarLote01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewModel = new ViewModelProvider(this).get(MovimentarLote01ViewModel.class);
        // Extras must be read before reiniciarFluxo, which uses sistemaColetor to decide whether
        // the camera button is visible.
        recuperarExtras();
        setupUI();
        setupObservers();
        // Starts the form at the first step with all fields empty.
        reiniciarFluxo();
    }

    private void recuperarExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("codArmazem")) {
                codArmazem = intent.getStringExtra("codArmazem");
            }
            if (intent.hasExtra("listaArmazem")) {
                listaArmazemJson = intent.getStringExtra("listaArmazem");
            }
            if (intent.hasExtra("sSistemaColetor")) {
                sistemaColetor = intent.getStringExtra("sSistemaColetor");
            }
            if (intent.hasExtra("temImpressora")) {
                temImpressora = intent.getStringExtra("temImpressora");
            }
        }
    }

    private void setupUI() {
        posicaoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                // When the text matches the scanner trigger, it is rewritten through the cleanup
                // helper with the watcher detached, so this setText does not re-enter
                // afterTextChanged, and the flow moves to the label step.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, s.toString());
                    avancarParaEtiqueta();
                }
            }
        };
        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        etiquetaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                // Same scanner handling as the position field, but this one advances to the
                // quantity step.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, s.toString());
                    avancarParaQuantidade();
                }
            }
        };
        binding.editEtiqueta.addTextChangedListener(etiquetaWatcher);

        TextView.OnEditorActionListener enterListener = (v, actionId, event) -> {
            // Covers both soft-keyboard action keys and a physical Enter key press.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                // One listener serves all three fields, so the view id picks the step; returning
                // true consumes the key so it does not reach the default handling.
                if (v.getId() == binding.editPosicao.getId()) {
                    avancarParaEtiqueta();
                } else if (v.getId() == binding.editEtiqueta.getId()) {
                    avancarParaQuantidade();
                } else if (v.getId() == binding.editQuantidade.getId()) {
                    UiUtils.esconderTeclado(this);
                    // Submitting from the quantity field works only once the validate button is
                    // shown, that is, after a label was entered.
                    if (binding.btnValidar.getVisibility() == View.VISIBLE) {
                        processarMovimentacao();
                    }
                }
                return true;
            }
            return false;
        };

        binding.editPosicao.setOnEditorActionListener(enterListener);
        binding.editEtiqueta.setOnEditorActionListener(enterListener);
        binding.editQuantidade.setOnEditorActionListener(enterListener);

        // ViewCamera is started for a result, and the matching launcher decides which field
        // receives the scan.
        binding.btnCameraPosicao.setOnClickListener(v -> {
            Intent intent = new Intent(MovimentarLote01.this, ViewCamera.class);
            cameraPosicaoLauncher.launch(intent);
        });

        binding.btnCameraEtiqueta.setOnClickListener(v -> {
            Intent intent = new Intent(MovimentarLote01.this, ViewCamera.class);
            cameraEtiquetaLauncher.launch(intent);
        });

        binding.btnValidar.setOnClickListener(v -> processarMovimentacao());
    }

    /**
     * Clears the scanned fields through the helper so their watchers do not fire on the reset,
     * hides the later cards and the validate button, and returns focus to the position field.
     */
    private void reiniciarFluxo() {
        atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, "");
        atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, "");
        binding.editQuantidade.setText("");

        // Re-enabled here because the loading observer may have disabled it during a request.
        binding.editPosicao.setEnabled(true);
        binding.editPosicao.requestFocus();

        binding.cardEtiqueta.setVisibility(View.GONE);
        binding.cardQuantidade.setVisibility(View.GONE);
        binding.btnValidar.setVisibility(View.GONE);

        // With sistemaColetor equal to 1 the camera buttons stay hidden; any other value,
        // including the default 0, shows them.
        if ("1".equals(sistemaColetor)) {
            binding.btnCameraPosicao.setVisibility(View.GONE);
        } else {
            binding.btnCameraPosicao.setVisibility(View.VISIBLE);
        }
    }

    private void avancarParaEtiqueta() {
        String valor = binding.editPosicao.getText().toString().trim();
        // A blank position stops the flow here, so the label card never opens for whitespace-only
        // input.
        if (valor.isEmpty()) return;

        binding.cardEtiqueta.setVisibility(View.VISIBLE);
        if ("1".equals(sistemaColetor)) {
            binding.btnCameraEtiqueta.setVisibility(View.GONE);
        } else {
            binding.btnCameraEtiqueta.setVisibility(View.VISIBLE);
        }
        binding.editEtiqueta.requestFocus();
    }

    private void avancarParaQuantidade() {
        String valor = binding.editEtiqueta.getText().toString().trim();
        // The quantity card and the validate button open together, and only after a non-blank
        // label.
        if (valor.isEmpty()) return;

        binding.cardQuantidade.setVisibility(View.VISIBLE);
        binding.btnValidar.setVisibility(View.VISIBLE);
        binding.editQuantidade.requestFocus();
    }

    private void processarMovimentacao() {
        UiUtils.esconderTeclado(this);
        // Raw field texts are passed untrimmed; trimming and validation happen in the view model.
        viewModel.processarMovimentacao(
                codArmazem,
                binding.editPosicao.getText().toString(),
                binding.editEtiqueta.getText().toString(),
                binding.editQuantidade.getText().toString()
        );
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // All inputs and the button stay locked while the request runs, which prevents a
            // second submission or edits to the values being sent.
            binding.btnValidar.setEnabled(!isLoading);
            binding.editPosicao.setEnabled(!isLoading);
            binding.editEtiqueta.setEnabled(!isLoading);
            binding.editQuantidade.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(MovimentarLote01.this, error);
            // Every error, including a simple validation message, clears all three fields and
            // returns to the position step.
            reiniciarFluxo();
        });

        viewModel.getNavigationMovimentar().observe(this, movimentacoes -> {
            // Any non-null value, even an empty string, opens the next screen.
            if (movimentacoes != null) {
                Intent intent = new Intent(MovimentarLote01.this, MovimentarLote02.class);
                intent.putExtra("listaArmazem", listaArmazemJson);
                intent.putExtra("movimentar", movimentacoes);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
            }
        });
    }

    private void atualizarCampoSemDispararListener(EditText editText, TextWatcher watcher, String textoOriginal) {
        // The watcher is removed first so the setText below does not call afterTextChanged and
        // loop back into this method.
        editText.removeTextChangedListener(watcher);

        String textoLimpo = UiUtils.tratarCodigoBarras(textoOriginal);
        editText.setText(textoLimpo);

        try {
            // Moves the cursor to the end of the cleaned text; an exception here is ignored so it
            // does not stop the watcher from being reattached.
            editText.setSelection(textoLimpo.length());
        } catch (Exception ignored) {
        }
        editText.addTextChangedListener(watcher);
    }
}
