/*
 * Screen that reads a product label from the keyboard, a scanner-triggered text change or the
 * camera screen, cleans it and asks ConsultaVerificarProdutoViewModel to query it. Every entry
 * path ends in processarConsulta, which writes the cleaned label back into editEtiqueta and calls
 * consultarProduto. Observers on the ViewModel lock the input while a query is loading, and on an
 * error they show it and clear the field. On success they open ConsultaVerificarProdutoDetalhe
 * with the server JSON plus the sistemaColetor and temImpressora values this screen received.
 */
package br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produto;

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
import br.com.pelroro.coletor.databinding.ActivityConsultaVerificarProdutoBinding;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalhe;
import br.com.pelroro.coletor.util.UiUtils;

public class ConsultaVerificarProduto extends AppCompatActivity {

    private ActivityConsultaVerificarProdutoBinding binding;
    private ConsultaVerificarProdutoViewModel viewModel;
    /**
     * Kept in a field so every programmatic text update can hand it to
     * UiUtils.atualizarCampoSemDispararListener along with the new text.
     */
    private TextWatcher scannerWatcher;

    // Variáveis de controle globais
    private String sistemaColetor = "0";
    /**
     * These defaults hold when the launching Intent lacks the extra; temImpressora is only passed
     * on to the detail screen, while sistemaColetor also decides whether the camera button shows.
     */
    private String temImpressora = "N";

    // Launcher para retorno da câmera
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 1 with a non-null data Intent is handled; any other code, such
                // as a cancelled camera screen, leaves the field untouched.
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    // A null or empty decoded code is dropped, so a blank read fires no query.
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, codigo);
                        processarConsulta();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaVerificarProdutoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Must run before configurarVisibilidadeScanner, which reads sistemaColetor; otherwise the
        // default "0" would always show the camera button.
        recuperarParametrosHardware();
        viewModel = new ViewModelProvider(this).get(ConsultaVerificarProdutoViewModel.class);

        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarVisibilidadeScanner() {
        // Only the exact string "1" hides the camera. "0", any other value, or null from a
        // non-string extra keeps it visible.
        boolean isHardware = "1".equals(sistemaColetor);
        if (isHardware) {
            binding.btnCamera.setVisibility(View.GONE);
        } else {
            binding.btnCamera.setVisibility(View.VISIBLE);
        }
    }

    private void setupUI() {
        binding.editEtiqueta.requestFocus();

        // Configurar Watcher Inteligente (Usando UiUtils)
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires the query as soon as UiUtils.verificarGatilhoScanner accepts the current
                // text, with no button press needed.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarConsulta();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        binding.editEtiqueta.addTextChangedListener(scannerWatcher);

        // Botão Câmera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera.class);
            cameraLauncher.launch(intent);
        });

        binding.btnConsultar.setOnClickListener(v -> processarConsulta());

        binding.editEtiqueta.setOnEditorActionListener((v, actionId, event) -> {
            // Both the DONE and GO keyboard actions submit. Returning true consumes the action,
            // and other actions fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarConsulta();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // Disabling the button and the field while loading keeps a second query from starting
        // before the first answers.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.btnConsultar.setEnabled(!loading);
            binding.editEtiqueta.setEnabled(!loading);
        });

        // After an error the field is emptied and focused so the next scan starts clean.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, "");
            binding.editEtiqueta.requestFocus();
        });

        viewModel.getSuccessEvent().observe(this, detalheJson -> {
            if (detalheJson != null) {
                irParaDetalhe(detalheJson);
            }
        });
    }

    private void processarConsulta() {
        String etiqueta = binding.editEtiqueta.getText().toString();
        // Limpeza via UiUtils
        etiqueta = UiUtils.tratarCodigoBarras(etiqueta);

        // A label that is empty after cleaning ends here silently, so this screen never reaches
        // the ViewModel's empty-label message.
        if (etiqueta.isEmpty()) return;

        // Atualiza texto no campo
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, etiqueta);

        // Esconde o teclado
        UiUtils.esconderTeclado(this);

        viewModel.consultarProduto(etiqueta);
    }

    private void irParaDetalhe(String detalheJson) {
        Intent intent = new Intent(this, ConsultaVerificarProdutoDetalhe.class);

        // Passando o JSON recebido do servidor para a próxima Activity
        intent.putExtra("detalhe", detalheJson);

        // Passando os parâmetros de hardware adiante
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);

        // The field is cleared right after the detail screen starts, so it is ready for the next
        // read on return.
        startActivity(intent);

        // Limpa a tela para a próxima leitura após voltar
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, "");
    }
}
