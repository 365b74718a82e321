/*
 * Runs the second step of an inventory count for one position. Labels read by scanner or camera go
 * through processarLeituraEtiqueta to Inventariar02ViewModel.consultarEmbalagem, and observers
 * then show product data and fill the packaging spinner. Confirming sends the quantity through
 * registrarContagem; a confirmation request from the ViewModel can instead register with quantity
 * "0". Finalizing returns the new JSON to Inventariar01 as "novo_json", while back calls
 * liberarPosicao. Every ViewModel call uses codInventario and posicao, both read from the intent
 * in onCreate.
 */
package br.com.pelroro.coletor.operacoes.inventariar.inventariar02;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityInventariar02Binding;
import br.com.pelroro.coletor.util.UiUtils;

public class Inventariar02 extends AppCompatActivity {

    private ActivityInventariar02Binding binding;
    private Inventariar02ViewModel viewModel;
    private TextWatcher scannerWatcher;

    // Variaveis de contexto da operação
    private String codInventario;
    /**
     * The treated position from Inventariar01; it is shown on screen and sent with every request.
     */
    private String posicao;
    
    // Configuração de hardware
    private String sistemaColetor = "0";

    // Processa o código retornado pela tela de câmera
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Result codes 1 and 999 with data are both accepted; other results are ignored.
                if ((result.getResultCode() == 1 || result.getResultCode() == 999) && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (codigo != null && !codigo.isEmpty()) {
                        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, codigo);
                        processarLeituraEtiqueta();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInventariar02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Esconde a barra superior
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Must run before configurarVisibilidadeScanner reads sistemaColetor.
        recuperarParametrosHardware();

        codInventario = getIntent().getStringExtra("picking");
        posicao = getIntent().getStringExtra("posicao");
        String tipo = getIntent().getStringExtra("tipoinventario");

        binding.tvPosicao.setText("POS: " + posicao);
        // Only tipo "1" shows Finalizar; a missing extra gives null, and "1".equals(null) hides
        // it.
        binding.btnFinalizar.setVisibility("1".equals(tipo) ? View.VISIBLE : View.GONE);

        viewModel = new ViewModelProvider(this).get(Inventariar02ViewModel.class);

        setupUI();
        configurarVisibilidadeScanner();
        setupObservers();
    }

    /**
     * Ao voltar a ser exibida, devolve o foco ao campo de etiqueta
     * para que a leitura do coletor seja recebida nele.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the camera screen closes.
        binding.editEtiqueta.requestFocus();
    }

    private void recuperarParametrosHardware() {
        Intent i = getIntent();
        if (i != null && i.hasExtra("sSistemaColetor")) {
            sistemaColetor = i.getStringExtra("sSistemaColetor");
        }
    }

    private void configurarVisibilidadeScanner() {
        binding.btnCamera.setVisibility("1".equals(sistemaColetor) ? View.GONE : View.VISIBLE);
    }

    private void setupUI() {
        // --- SCANNER DE PISTOLA ---
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Unlike Inventariar01, the trigger check runs in onTextChanged, on the text as it
            // stands after each change.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Se o leitor disparar o gatilho do scanner, dispara busca automática
                if (UiUtils.verificarGatilhoScanner(s.toString())) processarLeituraEtiqueta();
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editEtiqueta.addTextChangedListener(scannerWatcher);

        // Atalho da Câmera
        binding.btnCamera.setOnClickListener(v -> cameraLauncher.launch(new Intent(this, ViewCamera.class)));
        
        // Confirmação Manual
        binding.btnConfirmar.setOnClickListener(v -> processarConfirmacao());

        // Finalizar posição (botão visível apenas quando o tipo de inventário é "1")
        binding.btnFinalizar.setOnClickListener(v ->
                UiUtils.showQuestion(this, "Finalizar", "Deseja finalizar esta posição?", () -> viewModel.finalizarPosicao(codInventario, posicao), null));
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Only confirmation is disabled while loading; the label field still accepts reads.
            binding.btnConfirmar.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // Errors clear the label and quantity but keep the spinner, so the packaging choices
            // stay available.
            limparCampos(false);
        });

        // Ao achar a etiqueta em estoque, abre o painel de produto e as quantidades
        viewModel.getListaEmbalagens().observe(this, lista -> {
            // A null or empty list is ignored, leaving the count card in its current state.
            if (lista != null && !lista.isEmpty()) {
                // Preenche o spinner de embalagens
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_padrao, lista);
                adapter.setDropDownViewResource(R.layout.spinner_item_padrao);
                binding.spinnerEmbalagem.setAdapter(adapter);
                binding.cardContagem.setVisibility(View.VISIBLE);
                binding.editQuantidade.requestFocus();
            }
        });

        // Mostra os dados do produto encontrado
        viewModel.getProdutoInfo().observe(this, produto -> {
            if (produto != null) {
                binding.layoutProdutoInfo.setVisibility(View.VISIBLE);
                // Example: codigo "123", nome "X", unidadeMedida "UN" gives "Cód: 123 - X - UN".
                binding.tvProdutoNome.setText(String.format("Cód: %s - %s - %s", produto.codigo, produto.nome, produto.unidadeMedida));
            }
        });

        // Reset da interface para nova contagem
        viewModel.getSuccessMessage().observe(this, msg ->
                UiUtils.showInfo(this, "Sucesso", msg, () -> {
                    // Runs only after the user dismisses the dialog; limparCampos(true) also
                    // removes the spinner adapter.
                    binding.cardContagem.setVisibility(View.GONE);
                    binding.layoutProdutoInfo.setVisibility(View.GONE);
                    limparCampos(true);
                })); // evento de sucesso -> limpa a tela e reseta para próxima

        // Pop-up de confirmação solicitado pelo ViewModel
        viewModel.getSolicitaConfirmacaoRC().observe(this, solicitar -> {
            // Accepting registers with an empty label, quantity "0", the selected packaging and
            // the flag true; cancelling only clears the fields. The message is read from
            // getMensagemRC when the dialog opens.
            if (Boolean.TRUE.equals(solicitar)) {
                UiUtils.showQuestion(this, "Confirmação", viewModel.getMensagemRC().getValue(),
                        () -> viewModel.registrarContagem(codInventario, posicao, "", "0", (String) binding.spinnerEmbalagem.getSelectedItem(), true),
                        () -> limparCampos(false)); // Cancel Listener
                viewModel.resetSolicitacaoRC();
            }
        });

        viewModel.getSucessoFinalizacao().observe(this, novoJson -> {
            if (novoJson != null) {
                // Devolve o novo JSON para recomeçar o loop na Activity 01!
                Intent result = new Intent();
                result.putExtra("novo_json", novoJson);
                // Inventariar01 reads "novo_json" and decides whether to load the next position or
                // finish.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private void processarLeituraEtiqueta() {
        // Same treatment as in Inventariar01: the cleaned code is written back to the field before
        // the lookup.
        String etiqueta = UiUtils.tratarCodigoBarras(binding.editEtiqueta.getText().toString());
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, etiqueta);
        UiUtils.esconderTeclado(this);
        viewModel.consultarEmbalagem(codInventario, posicao, etiqueta);
    }

    private void processarConfirmacao() {
        String qtd = binding.editQuantidade.getText().toString();
        // Only emptiness is checked here; the quantity text is passed on as typed.
        if (qtd.isEmpty()) {
            UiUtils.showWarning(this, "Atenção", "Informe a quantidade.");
            return;
        }
        // Uses the label field's current text and the flag false, in contrast with the
        // confirmation path.
        viewModel.registrarContagem(codInventario, posicao, binding.editEtiqueta.getText().toString(), qtd, (String) binding.spinnerEmbalagem.getSelectedItem(), false);
    }

    private void limparCampos(boolean limparSpinner) {
        UiUtils.atualizarCampoSemDispararListener(binding.editEtiqueta, scannerWatcher, "");
        // The quantity field has no watcher attached, so null is passed.
        UiUtils.atualizarCampoSemDispararListener(binding.editQuantidade, null, "");
        if (limparSpinner) binding.spinnerEmbalagem.setAdapter(null);
        binding.editEtiqueta.requestFocus();
    }

    /**
     * Ao sair apertando "VOLTAR", a posição é liberada.
     */
    @Override
    public void onBackPressed() {
        // The release request is issued before finishing; no result is set here, so Inventariar01
        // keeps its current position.
        viewModel.liberarPosicao(codInventario, posicao);
        super.onBackPressed();
    }
}
