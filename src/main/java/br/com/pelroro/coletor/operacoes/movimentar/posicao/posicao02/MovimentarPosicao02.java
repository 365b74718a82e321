/*
 * Collects the destination warehouse, chosen in a spinner filled from the JSON list received in
 * the intent, and the destination position. It asks for confirmation and then sends both, with the
 * movement ids from the previous step, to MovimentarPosicao02ViewModel. The position can be typed
 * and confirmed with the keyboard Done action, completed by a scanner, or read by the camera.
 * Loading, errors, the parsed warehouse list and a success message come back through LiveData. On
 * success a dialog appears, and its callback returns to MenuMovimentar and closes this screen.
 */
package br.com.pelroro.coletor.operacoes.movimentar.posicao.posicao02;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Activity responsável pela etapa final da movimentação convencional de posição.
 * <p>
 * Exibe o spinner de armazéns e a posição de destino, confirmando a movimentação
 * e retornando ao menu.
 *
 */
public class MovimentarPosicao02 extends AppCompatActivity {

    private ActivityMovimentarLote02Binding binding;
    private MovimentarPosicao02ViewModel viewModel;
    /**
     * Kept in a field so the helper can detach and reattach the same instance.
     */
    private TextWatcher posicaoWatcher;

    private StandardSpinnerAdapter<ArmazemModel> armazemAdapter;
    private String listaArmazemJson;
    /**
     * The pipe-separated movement ids produced by the first step, passed to the view model
     * unchanged.
     */
    private String movimentacoesIds;
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != 1 || result.getData() == null) return;
                String valorLido = UiUtils.processarRetornoCamera(result.getData());
                if (!valorLido.isEmpty()) {
                    // A camera result only fills the field. Unlike a scanner trigger, it does not
                    // open the confirmation.
                    atualizarCampoSemDispararListener(binding.editPosicao, valorLido, posicaoWatcher);
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMovimentarLote02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(MovimentarPosicao02ViewModel.class);
        recuperarExtras();
        setupUI();
        // Runs after recuperarExtras because it reads sistemaColetor.
        configurarVisibilidadeScanner();
        setupObservers();

        // Parses the warehouse list passed in the intent. A missing list produces an error message
        // and leaves the spinner empty.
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
        if ("1".equals(sistemaColetor)) {
            binding.btnCameraPosicao.setVisibility(View.GONE);
        } else {
            binding.btnCameraPosicao.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        binding.tvTitulo.setText("Mover Posição - DESTINO");

        // Starts empty, and the listaArmazens observer fills it once the view model has parsed the
        // JSON.
        armazemAdapter = new StandardSpinnerAdapter<>(this, new ArrayList<>());
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        posicaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (s == null) return;
                // A scanner trigger cleans the code, writes it without re-firing the watcher,
                // hides the keyboard and opens the confirmation at once.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    atualizarCampoSemDispararListener(binding.editPosicao, limpo, posicaoWatcher);
                    UiUtils.esconderTeclado(MovimentarPosicao02.this);
                    perguntarConfirmacao();
                }
            }
        };
        binding.editPosicao.addTextChangedListener(posicaoWatcher);

        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UiUtils.esconderTeclado(this);
                perguntarConfirmacao();
                return true;
            }
            return false;
        });

        binding.btnCameraPosicao.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));
        binding.btnConfirmar.setOnClickListener(v -> perguntarConfirmacao());
        binding.editPosicao.requestFocus();
    }

    /**
     * Only blank text is rejected here. The untrimmed text is shown in the question and passed on,
     * and the view model trims it before sending.
     */
    private void perguntarConfirmacao() {
        String posicao = binding.editPosicao.getText().toString();
        if (posicao.trim().isEmpty()) {
            UiUtils.showError(this, "Informe a posição de destino.");
            return;
        }
        UiUtils.showQuestion(this, "Confirmação",
                "Deseja mover para a posição: " + posicao + "?",
                () -> {
                    // The spinner selection is read when the user confirms, not when the dialog
                    // opens. It is null when the list is empty, and the view model reports that as
                    // an error.
                    ArmazemModel armazem = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
                    viewModel.confirmarMovimentacaoDestino(armazem, posicao, movimentacoesIds);
                }, null);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading ->
                binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        viewModel.getSuccessMessage().observe(this, msg -> {
            if (msg != null && !msg.isEmpty()) {
                // Navigation waits for the dialog callback. CLEAR_TOP together with SINGLE_TOP
                // brings an existing MenuMovimentar to the front and removes activities above it,
                // and finish closes this screen.
                UiUtils.showInfo(this, "Sucesso", msg, () -> {
                    Intent intent = new Intent(this, MenuMovimentar.class);
                    intent.putExtra("sSistemaColetor", sistemaColetor);
                    intent.putExtra("temImpressora", temImpressora);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                });
            }
        });

        viewModel.getListaArmazens().observe(this, lista -> {
            // Cleared first so a new list replaces the old one instead of appending to it. A null
            // list leaves the spinner empty.
            armazemAdapter.clear();
            if (lista != null) {
                armazemAdapter.addAll(lista);
                armazemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Writes the text exactly as given, without cleaning it. Detaching the watcher stops setText
     * from triggering the confirmation again.
     */
    private void atualizarCampoSemDispararListener(EditText editText, String texto, TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
        editText.setText(texto);
        editText.setSelection(texto.length());
        editText.addTextChangedListener(watcher);
    }
}
