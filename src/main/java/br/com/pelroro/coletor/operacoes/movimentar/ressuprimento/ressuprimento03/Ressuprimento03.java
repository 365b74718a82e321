/*
 * Screen that takes a destination position and a quantity, by scanner, camera or keyboard, and
 * asks Ressuprimento03ViewModel to finish the movement. The intent data is processed once, and a
 * recreated screen reuses what the ViewModel already holds. Observers copy LiveData into views.
 * They show a dialog that can resend the movement with the difference flag, and on success either
 * show the next destination or end the screen. Every exit reports RESULT_FIRST_USER, whether it
 * goes directly or through the label printing screen. The scanner watcher is passed to UiUtils
 * whenever the position field is rewritten from code.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento03;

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
import br.com.pelroro.coletor.core.data.SessionManager;
import br.com.pelroro.coletor.databinding.ActivityRessuprimento03Binding;
import br.com.pelroro.coletor.operacoes.etiquetas.reimprimir.ImprimirEtiquetaReimprimirEmbalagem;
import br.com.pelroro.coletor.util.UiUtils;

public class Ressuprimento03 extends AppCompatActivity {

    private ActivityRessuprimento03Binding binding;
    private Ressuprimento03ViewModel viewModel;

    private TextWatcher scannerWatcher;
    /**
     * Comes from the "etiqueta" extra and is used only when opening the printing screen.
     */
    private String etiquetaProduto;

    // --- LAUNCHERS ---

    // 1. Launcher para a tela de Impressão
    private final ActivityResultLauncher<Intent> startImprimir = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> finalizarFluxo(RESULT_FIRST_USER)
    );

    // 2. Launcher para a Câmera (Padronizado)
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only code 1 or 999 with data is used; other results, including cancel, change
                // nothing.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    // Applied only when the camera returned a non-empty code; focus then moves to
                    // quantity, as after a scan.
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, codigo);
                        binding.editQuantidade.requestFocus();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRessuprimento03Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // 1. Recuperar Dados da Intent
        String jsonRetorno = getIntent().getStringExtra("retorno");
        String codWmc = getIntent().getStringExtra("cod_wmc");
        String posicao = getIntent().getStringExtra("posicao");
        String unidade = getIntent().getStringExtra("unidade");
        String armazem = getIntent().getStringExtra("armazem");
        // Any of these extras may be null; only "retorno" is checked below.
        this.etiquetaProduto = getIntent().getStringExtra("etiqueta");

        // 2. Setup ViewModel
        viewModel = new ViewModelProvider(this).get(Ressuprimento03ViewModel.class);

        // 3. Configurar UI e Observadores
        setupUI();
        setupObservers();

        // 4. Processar Dados (a recreated screen keeps the state its ViewModel already holds)
        if (viewModel.getDadosTela().getValue() != null) return;
        if (jsonRetorno != null) {
            viewModel.processarDadosIniciais(jsonRetorno, codWmc, posicao, unidade, armazem);
        } else {
            // The screen stays open after this error; nothing is loaded.
            UiUtils.showError(this, "Dados inválidos recebidos.");
        }
    }

    private void setupUI() {
        // Foco inicial
        binding.editPosicao.requestFocus();

        // Lógica do Scanner
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, but only text that verificarGatilhoScanner accepts is
                // cleaned, written back and followed by a move of focus.
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, limpo);
                    binding.editQuantidade.requestFocus();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scannerWatcher);

        // Botão Câmera
        binding.btnCamera.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewCamera .class);
            cameraLauncher.launch(intent);
        });

        // Botão Confirmar
        binding.btnConfirmar.setOnClickListener(v -> processarFinalizacao());

        // Ação de Teclado na Quantidade
        binding.editQuantidade.setOnEditorActionListener((v, actionId, event) -> {
            // DONE and GO both submit; returning true consumes the action, so the keyboard does
            // not act on it too.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarFinalizacao();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // The confirm button is disabled for the whole request.
            binding.btnConfirmar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            // Every error clears the position field and refocuses it; the quantity field keeps its
            // text.
            UiUtils.showError(this, error);
            // Reseta campo de posição se houver erro
            UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, "");
            binding.editPosicao.requestFocus();
        });

        // Atualiza os TextViews com os dados do produto
        viewModel.getDadosTela().observe(this, dados -> {
            if (dados != null) {
                binding.tvPosicaoDestino.setText(dados.posicaoDestino);
                binding.tvArmazem.setText(dados.unidade + " - " + dados.armazem);
                binding.tvQtdTotal.setText(String.valueOf(dados.qtdTotalFalta));
                // Example: multiplicador 12 shows "1 x 12".
                binding.tvEmbalagem.setText("1 x " + dados.multiplicador);
            }
        });

        // --- Lógica de Múltiplos Dialogs ---

        // 1. Diálogo de Diferença
        viewModel.getExibirConfirmacaoDiferenca().observe(this, qtdDigitada -> {
            // A null value, as left after the event is cleared, shows nothing.
            if (qtdDigitada != null) {
                UiUtils.showQuestion(this,
                        "Atenção: Quantidade Divergente",
                        "A quantidade selecionada não confere com a quantidade do sistema.\n\nSe prosseguir, a diferença será bloqueada na posição destino para avaliação.\n\nDeseja continuar?",
                        () -> {
                            // Ação "Sim": Reenvia a finalização com o flag de diferença ativado
                            String posicao = binding.editPosicao.getText().toString();
                            // The quantity comes from the event value, while the position is read
                            // from the field at the moment "Sim" is tapped.
                            viewModel.finalizarMovimentacao(posicao, qtdDigitada, true);
                        },
                        () -> {
                            // Ação "Não": Limpa quantidade e volta foco
                            binding.editQuantidade.setText("");
                            binding.editQuantidade.requestFocus();
                        }
                );
                // Limpa o evento no ViewModel para não disparar de novo
                viewModel.limparEventoConfirmacao();
            }
        });

        // 2. Sucesso (Decide o Próximo Passo: Continuação ou Impressão)
        viewModel.getSucessoFinalizacao().observe(this, sucesso -> {
            // null and false are treated alike; only true advances.
            if (Boolean.TRUE.equals(sucesso)) {
                decidirProximoPasso();
            }
        });
    }

    private void processarFinalizacao() {
        String posicao = binding.editPosicao.getText().toString();
        String qtd = binding.editQuantidade.getText().toString();
        // The keyboard is hidden before submitting, so dialogs are not covered by it.
        UiUtils.esconderTeclado(this);
        viewModel.finalizarMovimentacao(posicao, qtd, false);
    }

    private void decidirProximoPasso() {
        // The cast requires the current screen data to be a DadosFinalizacao at this point; any
        // other subtype would throw ClassCastException.
        Ressuprimento03ViewModel.DadosFinalizacao dados = (Ressuprimento03ViewModel.DadosFinalizacao) viewModel.getDadosTela().getValue();
        if (dados == null) return;

        // Here the activity stays open for the next item, so only the destination text and inputs
        // are reset.
        if (dados.continuaRessuprimento) {
            // FLUXO 1: Continua Ressuprimento
            UiUtils.showInfo(this, "Atenção", "Siga para o próximo item!\nDestino: " + dados.novaPosicaoDestino, () -> {
                // Atualiza a tela e limpa os campos
                binding.tvPosicaoDestino.setText(dados.novaPosicaoDestino);
                binding.editPosicao.setText("");
                binding.editQuantidade.setText("");
                binding.editPosicao.requestFocus();
            });
        } else {
            // FLUXO 2: Finaliza
            SessionManager session = SessionManager.getInstance(this);
            String imp = session.getTemImpressora();
            // Only "1" enables printing; any other value, including null, goes to the success
            // dialog.
            boolean temImpressora = "1".equals(imp);

            if (temImpressora) {
                perguntarImpressao();
            } else {
                UiUtils.showInfo(this, "Sucesso", "Ressuprimento finalizado!", () -> finalizarFluxo(RESULT_FIRST_USER));
            }
        }
    }

    private void perguntarImpressao() {
        // Diálogo de Sim ou Não explicativo
        UiUtils.showQuestion(this, "Impressão", "Deseja imprimir a etiqueta do produto?",
                this::abrirTelaImpressao,
                () -> finalizarFluxo(RESULT_FIRST_USER)
        );
    }

    private void abrirTelaImpressao() {
        Intent intent = new Intent(this, ImprimirEtiquetaReimprimirEmbalagem.class);
        // Passes on the label received in the intent.
        intent.putExtra("etiqueta", etiquetaProduto);
        startImprimir.launch(intent);
    }

    private void finalizarFluxo(int resultCode) {
        // The same code is set whether or not a label was printed, and the printing screen's own
        // result is ignored.
        setResult(resultCode);
        finish();
    }
}
