/*
 * Releases a blocked record, and the "desbloqueio" extra picks which kind. Without the extra, mode
 * "1" is used. Modes "1" and "4" use one field; modes "2" and "3" also show a second field for a
 * position or an operator code. configurarInterfacePorTipo sets the title, hints and second-field
 * visibility, and the watchers and keyboard actions read that visibility to choose between moving
 * focus and submitting. processarLiberacao sends the mode and both raw texts to
 * LiberarMovimentacaoViewModel. Its observers clear one field on error, and on success return
 * RESULT_OK and close the screen.
 */
package br.com.pelroro.coletor.operacoes.movimentar.liberar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityLiberarMovimentacaoBinding;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Tela de Liberação de Movimentações
 * Suporta Trigger de Hardware via TextWatcher e ViewModel
 */
public class LiberarMovimentacao extends AppCompatActivity {

    private ActivityLiberarMovimentacaoBinding binding;
    private LiberarMovimentacaoViewModel viewModel;
    /**
     * Mode code "1" to "4". It is never null after onCreate, because the switch statements on it
     * would throw on null.
     */
    private String tipoDesbloqueio;

    //LISTENERS PARA CONTROLE DE HARDWARE (SCANNER ISOLADO)
    private TextWatcher movimentacaoWatcher;
    /**
     * Each field has its own watcher instance, so writing a cleaned value into one field bypasses
     * only that field's watcher.
     */
    private TextWatcher adicionalWatcher;

    //PARAMETROS LEGADOS
    //====================================================================
    private String sistemaColetor = "0"; // 0=Câmera, 1=Sled
    private String temImpressora = "N";
    //====================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLiberarMovimentacaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        tipoDesbloqueio = getIntent().getStringExtra("desbloqueio");
        // A missing extra falls back to mode "1", the one-field movement release.
        if (tipoDesbloqueio == null) tipoDesbloqueio = "1";

        // --- RECUPERAÇÃO DE PARÂMETROS DE HARDWARE ---
        recuperarParametrosHardware();

        viewModel = new ViewModelProvider(this).get(LiberarMovimentacaoViewModel.class);

        // Runs before setupUI because the watchers and keyboard actions decide between moving
        // focus and submitting from tilAdicional's visibility.
        configurarInterfacePorTipo();
        setupUI();
        setupObservers();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void configurarInterfacePorTipo() {
        // Hidden by default, so only modes "2" and "3" show the second field. An unknown mode
        // matches no case: it keeps the layout's title and hints and shows one field, and the view
        // model then rejects it.
        binding.tilAdicional.setVisibility(View.GONE);

        switch (tipoDesbloqueio) {
            case "1":
                binding.tvTitulo.setText("Liberar Movimentação");
                binding.tilMovimentacao.setHint("ID da Movimentação");
                break;
            case "2":
                binding.tvTitulo.setText("Liberar Separação");
                binding.tilMovimentacao.setHint("Código da wSaída");
                binding.tilAdicional.setHint("Posição");
                binding.tilAdicional.setVisibility(View.VISIBLE);
                break;
            case "3":
                binding.tvTitulo.setText("Liberar Derrubada");
                binding.tilMovimentacao.setHint("Código da Derrubada");
                binding.tilAdicional.setHint("Código do Operador");
                binding.tilAdicional.setVisibility(View.VISIBLE);
                break;
            case "4":
                binding.tvTitulo.setText("Liberar Inventário");
                binding.tilMovimentacao.setHint("Código do Operador");
                break;
        }
    }

    private void setupUI() {
        //LISTENER DO CAMPO PRINCIPAL (MOVIMENTAÇÃO)
        movimentacaoWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    // The cleaned value replaces the scanned text in the field before focus moves,
                    // so the second field starts next to an already tidy first value.
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editMovimentacao, movimentacaoWatcher, limpo);

                    // Fluxo: Se tiver 2 campos, vai para o segundo. Se for 1, já processa o botão!
                    if (binding.tilAdicional.getVisibility() == View.VISIBLE) {
                        binding.editAdicional.requestFocus();
                    } else {
                        processarLiberacao();
                    }
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editMovimentacao.addTextChangedListener(movimentacaoWatcher);

        // Ação do teclado para o campo 1
        binding.editMovimentacao.setOnEditorActionListener((v, actionId, event) -> {
            // NEXT is accepted along with DONE because this field can lead on to the second one.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (binding.tilAdicional.getVisibility() == View.VISIBLE) {
                    binding.editAdicional.requestFocus();
                } else {
                    processarLiberacao();
                }
                return true;
            }
            return false;
        });

        //LISTENER DO CAMPO SECUNDÁRIO (ADICIONAL/POSIÇÃO)
        adicionalWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editAdicional, adicionalWatcher, limpo);
                    processarLiberacao(); // O Trigger do Scanner dispara a validação na hora!
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editAdicional.addTextChangedListener(adicionalWatcher);

        // Ação do teclado para o campo 2
        binding.editAdicional.setOnEditorActionListener((v, actionId, event) -> {
            // Only DONE submits from the second field, since no field follows it.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                processarLiberacao();
                return true;
            }
            return false;
        });

        binding.btnValidar.setOnClickListener(v -> processarLiberacao());
    }

    private void setupObservers() {
        // Only the button is disabled here and the fields stay editable. Repeat submits from the
        // scanner or keyboard are blocked by the guard in processarLiberacao instead.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnValidar.setEnabled(!isLoading);
        });

        // Observer de ERRO padronizado
        viewModel.getErrorMessage().observe(this, msg -> {
            // Alerta o erro para o operador
            UiUtils.showError(this, msg);

            // Limpa APENAS o campo onde o erro ocorreu para permitir nova leitura do scanner
            if (binding.tilAdicional.getVisibility() == View.VISIBLE
                    && !binding.editMovimentacao.getText().toString().trim().isEmpty()) {
                UiUtils.atualizarCampoSemDispararListener(binding.editAdicional, adicionalWatcher, "");
                binding.editAdicional.requestFocus();
            } else {
                UiUtils.atualizarCampoSemDispararListener(binding.editMovimentacao, movimentacaoWatcher, "");
                binding.editMovimentacao.requestFocus();
            }
        });

        // Observer de SUCESSO padronizado
        viewModel.getSuccessMessage().observe(this, msg -> {
            // Mostra a mensagem e, ao fechar, devolve RESULT_OK e encerra a tela
            UiUtils.showInfo(this, "Sucesso", msg, () -> {
                setResult(RESULT_OK);
                finish();
            });
        });
    }

    private void processarLiberacao() {
        // Boolean.TRUE.equals also treats a null LiveData value as not loading; the early return
        // stops a scanner trigger from starting a second request while one is in flight.
        if (Boolean.TRUE.equals(viewModel.getIsLoading().getValue())) return;
        UiUtils.esconderTeclado(this);
        String val1 = binding.editMovimentacao.getText().toString();
        // The second field is read even when hidden; modes "1" and "4" in the view model never use
        // it.
        String val2 = binding.editAdicional.getText().toString();
        viewModel.liberarMovimento(tipoDesbloqueio, val1, val2);
    }
}
