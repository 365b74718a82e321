/*
 * Collects the origin position for a position move and submits it to
 * MovimentarPosicao01ViewModel.criarMovimentacaoPosicao with the warehouse code from the intent.
 * Typing with the Done or Enter key, a scanner-completed entry, the camera and the validate button
 * all end in processarMovimentacao. Observers show the progress bar, report errors by resetting
 * the field, and open MovimentarPosicao02 with the movement ids once they arrive. Programmatic
 * field writes go through one helper that detaches the text watcher so they do not trigger
 * submission again.
 */
package br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao01;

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

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityMovimentarPosicao01Binding;
import br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao02.MovimentarPosicao02;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Activity responsável pela etapa inicial da movimentação convencional de posição.
 * <p>
 * Coleta a posição de origem, aciona a API de validação/criação da movimentação
 * e encaminha ao MovimentarPosicao02 para definição do armazém e posição de destino.
 *
 */
public class MovimentarPosicao01 extends AppCompatActivity {

    private ActivityMovimentarPosicao01Binding binding;
    private MovimentarPosicao01ViewModel viewModel;
    /**
     * Kept in a field so atualizarCampoSemDispararListener can detach and reattach this same
     * instance around programmatic text changes.
     */
    private TextWatcher posicaoWatcher;

    /**
     * Sent as cod_wms when the movement is created, and stays null if the intent has no codArmazem
     * extra.
     */
    private String codArmazem;
    private String listaArmazem;
    /**
     * Defaults to "0" when not passed. The value "1" hides the camera button and any other value
     * shows it.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a result code of 1 with a non-null data intent is processed. Anything else,
                // such as a cancelled camera, is ignored.
                if (result.getResultCode() != 1 || result.getData() == null) return;
                String valorLido = UiUtils.processarRetornoCamera(result.getData());
                if (!valorLido.isEmpty()) {
                    atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, valorLido);
                    // Submission is called directly here because the helper detached the watcher,
                    // so writing the scanned text does not fire it.
                    processarMovimentacao();
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovimentarPosicao01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(MovimentarPosicao01ViewModel.class);
        // The order matters. Extras must be read before reiniciarFluxo checks sistemaColetor, and
        // setupUI must create posicaoWatcher before reiniciarFluxo hands it to the helper.
        recuperarExtras();
        setupUI();
        setupObservers();
        reiniciarFluxo();
    }

    private void recuperarExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("codArmazem")) codArmazem = intent.getStringExtra("codArmazem");
            if (intent.hasExtra("listaArmazem")) listaArmazem = intent.getStringExtra("listaArmazem");
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void setupUI() {
        binding.tvTitulo.setText("Mover Posição - ORIGEM");

        posicaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (s == null) return;
                // When UiUtils.verificarGatilhoScanner accepts the text, the field is rewritten
                // with the cleaned code and submitted at once, without waiting for a key press.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, s.toString());
                    processarMovimentacao();
                }
            }
        };
        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            // Both the IME Done action and a hardware Enter key submit. The event may be null, so
            // it is checked before reading the key code. A hardware Enter arrives here on key down
            // and again on key up; only the key down submits.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) processarMovimentacao();
                return true;
            }
            return false;
        });

        binding.btnCameraPosicao.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));
        binding.btnValidar.setOnClickListener(v -> processarMovimentacao());
    }

    /**
     * Clears the field without firing the watcher, focuses it and applies the camera button
     * visibility. It runs at start and after every error.
     */
    private void reiniciarFluxo() {
        atualizarCampoSemDispararListener(binding.editPosicao, posicaoWatcher, "");
        binding.editPosicao.requestFocus();
        
        if ("1".equals(sistemaColetor)) {
            binding.btnCameraPosicao.setVisibility(View.GONE);
        } else {
            binding.btnCameraPosicao.setVisibility(View.VISIBLE);
        }
    }

    private void processarMovimentacao() {
        UiUtils.esconderTeclado(this);
        // The raw field text is passed on, and the view model cleans it again and rejects an empty
        // result.
        viewModel.criarMovimentacaoPosicao(codArmazem, binding.editPosicao.getText().toString());
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // Any error, including an empty position, clears and refocuses the field so the next
            // scan starts from an empty input.
            reiniciarFluxo(); // Em caso de erro → volta pro início
        });

        viewModel.getNavigationToDestino().observe(this, ids -> {
            // The intent keys used here are the ones MovimentarPosicao02 reads in its
            // recuperarExtras, so renaming one side alone loses the value.
            if (ids != null) {
                Intent intent = new Intent(this, MovimentarPosicao02.class);
                intent.putExtra("listaArmazem", listaArmazem);
                intent.putExtra("movimentar", ids);
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
            }
        });
    }

    /**
     * Detaching the watcher before setText stops afterTextChanged from seeing the new text and
     * submitting again. The text is cleaned by UiUtils.tratarCodigoBarras and the cursor is placed
     * at its end.
     */
    private void atualizarCampoSemDispararListener(EditText editText, TextWatcher watcher, String textoOriginal) {
        editText.removeTextChangedListener(watcher);
        String textoLimpo = UiUtils.tratarCodigoBarras(textoOriginal);
        editText.setText(textoLimpo);
        editText.setSelection(textoLimpo.length());
        editText.addTextChangedListener(watcher);
    }
}
