/*
 * Takes a picking box number, typed, scanned or read by the camera, cleans it up and sends it
 * through the view model to be recorded on the server. A text watcher on the single input field
 * starts processing as soon as UiUtils.verificarGatilhoScanner accepts the current text, and
 * Enter, Done, Go and the validate button start the same path. Every write the code makes to the
 * field goes through atualizarCampoSemDispararListener, which detaches the watcher so the write
 * cannot start processing again. Loading, success and error LiveData from the view model switch
 * the button state and clear the field after each answer.
 */
package br.com.pelroro.coletor.operacoes.conferir.retornocaixapicking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.LayoutValidarBinding;
import br.com.pelroro.coletor.util.UiUtils;

public class ConferirRetornoCxPicking extends AppCompatActivity {

    private LayoutValidarBinding binding;
    private ConferirRetornoCxPickingViewModel viewModel;
    private TextWatcher scanTextWatcher;

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 with a data intent is accepted; any other code leaves the
                // field as it was.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String retorno = UiUtils.processarRetornoCamera(result.getData());
                    if (!retorno.isEmpty()) {
                        // The camera reading is only written into the field and not processed, so
                        // the user still has to confirm it with Enter or the validate button.
                        atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, retorno);
                        binding.editEtiquetawEstoque.requestFocus();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutValidarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // The provider is scoped to this activity, so the same view model, and any request in
        // flight, survives a configuration change.
        viewModel = new ViewModelProvider(this).get(ConferirRetornoCxPickingViewModel.class);

        configurarUI();
        observarViewModel();
    }

    private void configurarUI() {
        binding.tvTitulo.setText("Retorno de CX Picking");
        binding.editEtiquetawEstoque.setHint("Número da Caixa");
        binding.editEtiquetawEstoque.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        binding.editEtiquetawEstoque.requestFocus();

        String sistemaColetor = SessionManager.getInstance(this).getSistemaColetor();
        // The camera icon is shown only when the collector system is "0"; a null or any other
        // value hides it, and calling equals on the literal keeps a null from throwing.
        if ("0".equals(sistemaColetor)) {
            binding.imgQrCodeEmbalagem.setVisibility(View.VISIBLE);
        } else {
            binding.imgQrCodeEmbalagem.setVisibility(View.GONE);
        }

        binding.listaDocumentos.setVisibility(View.GONE);

        scanTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so a scanner that types the code character by character is
                // handled only once the trigger check accepts the text built so far.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarEntrada(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        binding.editEtiquetawEstoque.addTextChangedListener(scanTextWatcher);

        binding.editEtiquetawEstoque.setOnEditorActionListener((v, actionId, event) -> {
            if (isEnterPressed(actionId, event)) {
                processarEntrada(binding.editEtiquetawEstoque.getText().toString());
                // Returning true consumes the action, so the keyboard does not also act on it.
                return true;
            }
            return false;
        });

        binding.btValidar.setOnClickListener(v -> {
            String caixa = binding.editEtiquetawEstoque.getText().toString();
            // An empty field is ignored here, so a tap on an empty field sends nothing.
            if (!caixa.isEmpty()) processarEntrada(caixa);
        });

        binding.imgQrCodeEmbalagem.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });
    }

    private boolean isEnterPressed(int actionId, KeyEvent event) {
        // Soft keyboard actions arrive as Done or Go with a possibly null event, and hardware
        // Enter is matched only on key down, so one key press does not process the text twice
        // (once on down and once on up).
        return actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    private void processarEntrada(String textoBruto) {
        // The normalized code, not the raw text, is written back and sent, so the user sees
        // exactly what goes to the server.
        String codigoTratado = UiUtils.tratarCodigoBarras(textoBruto, true);

        atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, codigoTratado);

        // An empty result after normalization only clears the field and sends no request.
        if (!codigoTratado.isEmpty()) {
            UiUtils.esconderTeclado(this);
            viewModel.gravarCxPicking(codigoTratado);
        }
    }

    // Atualiza o texto sem acionar o watcher do scanner
    private void atualizarCampoSemDispararListener(EditText editText, String texto) {
        // Without detaching the watcher first, setText would fire onTextChanged and could call
        // processarEntrada again with the text just written.
        editText.removeTextChangedListener(scanTextWatcher);
        editText.setText(texto);
        // Moving the caret to the end is only cosmetic, so any failure here is swallowed and the
        // watcher is still attached again below.
        try {
            if(editText.getText() != null) {
                editText.setSelection(editText.getText().length());
            }
        } catch (Exception ignored){}
        editText.addTextChangedListener(scanTextWatcher);
    }

    private void limparCampoSeguro() {
        atualizarCampoSemDispararListener(binding.editEtiquetawEstoque, "");
        binding.editEtiquetawEstoque.requestFocus();
    }

    private void observarViewModel() {
        viewModel.getIsLoading().observe(this, loading -> {
            // The button stays disabled while a request is running, and its label shows the
            // waiting text.
            binding.btValidar.setEnabled(!loading);
            binding.btValidar.setText(loading ? "AGUARDE..." : "VALIDAR");
        });

        viewModel.getSuccessMessage().observe(this, msg -> {
            UiUtils.showInfo(this, "Sucesso", msg);
            // The field is cleared after both success and error, so the next scan starts from an
            // empty input.
            limparCampoSeguro();
        });

        viewModel.getErrorMessage().observe(this, erro -> {
            UiUtils.showError(this, erro);
            limparCampoSeguro();
        });
    }
}
