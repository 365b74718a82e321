/*
 * Drives the forklift step that confirms a target position. onCreate reads the target position,
 * the command and the request id from the Intent. It then fills the header and wires the input
 * field. Scanner text, the camera result, the keyboard action and the confirm button all lead to
 * processarConfirmacao. That method cleans the read code, writes it back into the field, asks a
 * yes/no question and, on yes, passes the target, id and read value to Empilhadeira01ViewModel.
 * Observers on that view model toggle the loading state, clear the field on error, and on success
 * return RESULT_OK and close the screen.
 */
package br.com.pelroro.coletor.operacoes.movimentar.empilhadeira01;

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

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityEmpilhadeira01Binding;
import br.com.pelroro.coletor.util.UiUtils;

public class Empilhadeira01 extends AppCompatActivity {

    private ActivityEmpilhadeira01Binding binding;
    private Empilhadeira01ViewModel viewModel;

    /**
     * Target position from the "sshow_wmse" extra, or null when the extra is absent; it is shown
     * in the header and is the value the read position must match.
     */
    private String posicaoAlvo;
    /**
     * Request id from the Intent; it is only forwarded to the view model when the operator
     * confirms.
     */
    private String idRequisicao;

    /**
     * Kept as a field because every programmatic write to the confirmation field passes this exact
     * instance to the helper, so the scanner trigger is not re-run by the code's own writes.
     */
    private TextWatcher scannerWatcher;

    //PARAMETROS LEGADOS
    private String sistemaColetor = "0"; // 0=Camera, 1=Sled
    private String temImpressora = "N";

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result codes 1 and 999 are treated as a read; any other code, such as
                // RESULT_CANCELED, is ignored and the field is left as it was.
                if (result.getResultCode() == 1 || result.getResultCode() == 999) {
                    if (result.getData() != null) {
                        String codigo = UiUtils.processarRetornoCamera(result.getData());
                        if (codigo != null && !codigo.isEmpty()) {
                            // SET SEM DISPARAR O TEXTWATCHER
                            UiUtils.atualizarCampoSemDispararListener(binding.editPosicaoConfirmacao, scannerWatcher, codigo);
                            // A camera read goes straight to the confirmation question, the same
                            // as a scanner trigger, with no extra key press.
                            processarConfirmacao();
                        }
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmpilhadeira01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // --- RECUPERAÇÃO DE PARÂMETROS DE HARDWARE ---
        recuperarParametrosHardware();

        // getStringExtra returns null for a missing extra, so posicaoAlvo, comando and
        // idRequisicao may each be null from here on.
        posicaoAlvo = getIntent().getStringExtra("sshow_wmse");
        String comando = getIntent().getStringExtra("comando");
        idRequisicao = getIntent().getStringExtra("idRequisicao");

        setupHeader(comando);

        // Obtained through ViewModelProvider so the same instance, and any request in flight,
        // survives a configuration change.
        viewModel = new ViewModelProvider(this).get(Empilhadeira01ViewModel.class);

        setupUI();
        configurarVisibilidadeScanner();
        // Runs after setupUI, so scannerWatcher is already set when the error observer passes it
        // to the helper.
        setupObservers();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            // hasExtra keeps the defaults when the caller sends nothing. A present extra with a
            // null value still overwrites the default, and the "1".equals check below tolerates
            // that.
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // 0 = Câmera (Visível), 1 = Sled (Invisível)
        if ("1".equals(sistemaColetor)){
            binding.btnCamera.setVisibility(View.GONE);
        }
        else{
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupHeader(String comando) {
        binding.tvPosicaoAlvo.setText(posicaoAlvo);
        binding.tvComando.setText(comando);
        // Any command other than SUBIR, in any letter case and including null, gets the descer
        // image.
        if ("SUBIR".equalsIgnoreCase(comando)) {
            binding.imgComando.setImageResource(R.drawable.img_subir);
        } else {
            binding.imgComando.setImageResource(R.drawable.img_descer);
        }
    }

    private void setupUI() {
        binding.editPosicaoConfirmacao.requestFocus();

        // Listener de Hardware
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is checked on every change, so the trigger fires only
                // when the helper recognises the scanner's ending in that text.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarConfirmacao();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicaoConfirmacao.addTextChangedListener(scannerWatcher);

        // Botão Câmera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnConfirmar.setOnClickListener(v -> processarConfirmacao());

        // Teclado
        binding.editPosicaoConfirmacao.setOnEditorActionListener((v, actionId, event) -> {
            // Both DONE and GO submit. Returning true consumes the action so the keyboard does not
            // also run its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarConfirmacao();
                return true;
            }
            return false;
        });

    }

    private void setupObservers() {
        // Disabling the button and the field while loading blocks a second submit during the
        // request.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnConfirmar.setEnabled(!isLoading);
            binding.editPosicaoConfirmacao.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            // Chama o método padronizado passando a Activity (this) e a mensagem
            UiUtils.showError(this, msg);

            //LIMPA APENAS NO ERRO PARA O SCANNER PODER LER DE NOVO:
            UiUtils.atualizarCampoSemDispararListener(binding.editPosicaoConfirmacao, scannerWatcher, "");
            binding.editPosicaoConfirmacao.requestFocus();
        });

        viewModel.getSuccessMessage().observe(this, msg -> {
            // Chama o método padronizado e anexamos o setResult e o finish() via Runnable!
            UiUtils.showInfo(this, "Sucesso", msg, () -> {
                setResult(RESULT_OK);
                finish();
            });
        });
    }

    private void processarConfirmacao() {
        String posicaoLida = binding.editPosicaoConfirmacao.getText().toString();
        posicaoLida = UiUtils.tratarCodigoBarras(posicaoLida);

        //ATUALIZA O CAMPO COM O CÓDIGO TRATADO SEM DISPARAR O EVENTO
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicaoConfirmacao, scannerWatcher, posicaoLida);
        UiUtils.esconderTeclado(this);

        // posicaoLida is reassigned above and so is not effectively final; this copy is what the
        // lambda can capture.
        String posicaoFinal = posicaoLida;
        // On yes, finalizarOrdem cleans the value again and checks it against the target. On no,
        // the field is emptied and refocused so the scanner can read again.
        UiUtils.showQuestion(this, "Confirmação", "Deseja confirmar a movimentação?",
                () -> viewModel.finalizarOrdem(idRequisicao, posicaoAlvo, posicaoFinal),
                () -> {
                    UiUtils.atualizarCampoSemDispararListener(binding.editPosicaoConfirmacao, scannerWatcher, "");
                    binding.editPosicaoConfirmacao.requestFocus();
                });
    }
}
