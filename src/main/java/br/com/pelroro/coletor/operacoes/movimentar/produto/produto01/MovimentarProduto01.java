/*
 * Collects a storage position and then a product label. Each can be typed, read by a scanner into
 * the text field, or captured through the camera screen, and the label card and then the validate
 * button appear only after the previous field has content. Validating passes both raw values and
 * the warehouse code to the view model, which calls the server and emits the movement IDs as one
 * pipe-joined string; that event opens MovimentarProduto02 with the IDs and the warehouse list.
 * Every error message resets the screen to the empty position field, and a pendency received on
 * start is handed straight to the view model, skipping the scans.
 */
package br.com.pelroro.coletor.operacoes.movimentar.produto.produto01;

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
import br.com.pelroro.coletor.databinding.ActivityMovimentarProduto01Binding;
import br.com.pelroro.coletor.operacoes.movimentar.produto.produto02.MovimentarProduto02;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Camada View: Localizar Posição e Ler Etiqueta de Origem.
 */
public class MovimentarProduto01 extends AppCompatActivity {

    private ActivityMovimentarProduto01Binding binding;
    private MovimentarProduto01ViewModel viewModel;

    private String codArmazem;
    private String listaArmazem;
    private String pendencia;
    /**
     * The defaults "0" and "N" apply only when the matching extra is absent.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * Kept as fields so they can be detached while text is written programmatically.
     */
    private TextWatcher posicaoWatcher;
    private TextWatcher etiquetaWatcher;

    /**
     * Registered as field initializers, since activity result launchers must be registered before
     * the activity starts. Only result code 1 with data is accepted, and an empty processed
     * reading is ignored.
     */
    private final ActivityResultLauncher<Intent> cameraPosicaoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // The camera reading is written with the watcher detached and then drives
                        // the same step advance that a scan or Enter would.
                        atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, retorno);
                        avancarParaEtiqueta();
                    }
                }
            });

    private final ActivityResultLauncher<Intent> cameraEtiquetaLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, retorno);
                        avancarParaGravar();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovimentarProduto01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(MovimentarProduto01ViewModel.class);

        recuperarExtras();
        setupUI();
        setupObservers();

        // With a pendency, the view model parses it for movement IDs and navigates at once if any
        // are found, and the local copy is then cleared. Without one, the screen starts at the
        // empty position step.
        if (pendencia != null && !pendencia.trim().isEmpty()) {
            // Extrai os IDs de destino do JSON da pendência recebida
            viewModel.extrairIdsMovimentacaoDoJson(pendencia);
            pendencia = "";
        } else {
            reiniciarFluxo();
        }
    }

    private void recuperarExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("codArmazem")) {
                codArmazem = intent.getStringExtra("codArmazem");
            }
            if (intent.hasExtra("listaArmazem")) {
                listaArmazem = intent.getStringExtra("listaArmazem");
            }
            if (intent.hasExtra("pendencia")) {
                pendencia = intent.getStringExtra("pendencia");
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
        // Setup TextWatchers recebem o gatilho do coletor
        posicaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                // When the utility reports the text as a complete scanner reading, the field is
                // rewritten with the cleaned value and the flow advances; ordinary typing is left
                // alone.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    // The watcher is removed during the rewrite because setText from inside
                    // afterTextChanged would call this watcher again.
                    atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, s.toString());
                    avancarParaEtiqueta();
                }
            }
        };
        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        etiquetaWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, s.toString());
                    avancarParaGravar();
                }
            }
        };
        binding.editEtiqueta.addTextChangedListener(etiquetaWatcher);

        // Teclado keyboard avancing listener
        TextView.OnEditorActionListener enterListener = (v, actionId, event) -> {
            // Done, Go or an Enter key press advances the step of whichever field raised the
            // event. Returning true consumes it, and false leaves other actions to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || 
               (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                
                if (v.getId() == binding.editPosicao.getId()) {
                    avancarParaEtiqueta();
                } else if (v.getId() == binding.editEtiqueta.getId()) {
                    avancarParaGravar();
                }
                return true;
            }
            return false;
        };
        binding.editPosicao.setOnEditorActionListener(enterListener);
        binding.editEtiqueta.setOnEditorActionListener(enterListener);

        // Camera actions
        binding.btnCameraPosicao.setOnClickListener(v -> {
            cameraPosicaoLauncher.launch(new Intent(this, ViewCamera.class));
        });

        binding.btnCameraEtiqueta.setOnClickListener(v -> {
            cameraEtiquetaLauncher.launch(new Intent(this, ViewCamera.class));
        });

        // Finalization
        binding.btnValidar.setOnClickListener(v -> processarMovimentacao());
    }

    /**
     * Clears both fields without triggering the watchers, hides the later steps, and shows the
     * position camera button unless sistemaColetor is "1".
     */
    private void reiniciarFluxo() {
        atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, "");
        atualizarCampoSemDispararListener(binding.editEtiqueta, etiquetaWatcher, "");
        binding.editPosicao.requestFocus();
        
        binding.cardEtiqueta.setVisibility(View.GONE);
        binding.btnValidar.setVisibility(View.GONE);
        binding.btnCameraPosicao.setVisibility(("1".equals(sistemaColetor)) ? View.GONE : View.VISIBLE);
    }

    private void avancarParaEtiqueta() {
        // A blank or whitespace-only position does not reveal the label step.
        if (binding.editPosicao.getText().toString().trim().isEmpty()) return;

        binding.cardEtiqueta.setVisibility(View.VISIBLE);
        binding.btnCameraEtiqueta.setVisibility(("1".equals(sistemaColetor)) ? View.GONE : View.VISIBLE);
        binding.editEtiqueta.requestFocus();
    }

    private void avancarParaGravar() {
        // A blank label keeps the validate button hidden.
        if (binding.editEtiqueta.getText().toString().trim().isEmpty()) return;

        binding.btnValidar.setVisibility(View.VISIBLE);
        binding.btnValidar.requestFocus();
        UiUtils.esconderTeclado(this);
    }

    private void processarMovimentacao() {
        // Raw field text is sent, and cleaning and empty checks happen in the view model, whose
        // errors reset this screen.
        viewModel.criarMovimentacaoOrigem(codArmazem, binding.editPosicao.getText().toString(), binding.editEtiqueta.getText().toString());
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Disabling validate while a request runs keeps it from being sent twice.
            binding.btnValidar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // Any error, including an empty field or a pendency without movement IDs, sends the
            // operator back to an empty position field.
            reiniciarFluxo();
        });

        viewModel.getNavigationToDestino().observe(this, ids -> {
            // The IDs string looks like "12|15" for two movements and is forwarded whole as the
            // "movimentar" extra; codArmazem is not forwarded.
            if (ids != null && !ids.isEmpty()) {
                Intent intent = new Intent(this, MovimentarProduto02.class);
                intent.putExtra("listaArmazem", listaArmazem);
                intent.putExtra("movimentar", ids);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
            }
        });
    }

    /**
     * Define valores em campos EditText sem desencadear o disparo duplo do Watcher de scanner.
     */
    private void atualizarCampoSemDispararListener(EditText editText, TextWatcher watcher, String texto) {
        // The watcher is detached around setText so writing the value does not rerun scanner
        // detection. The field always ends up holding the cleaned text, with the cursor moved to
        // its end when setSelection succeeds.
        editText.removeTextChangedListener(watcher);
        String limpo = UiUtils.tratarCodigoBarras(texto);
        editText.setText(limpo);
        try {
            editText.setSelection(limpo.length());
        } catch (Exception ignored) {}
        editText.addTextChangedListener(watcher);
    }
}
