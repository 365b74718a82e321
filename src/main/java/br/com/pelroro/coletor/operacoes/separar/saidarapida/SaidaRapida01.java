/*
 * Drives the first step of the quick-exit flow. The operator types or scans a sector and a
 * patient, and the ViewModel validates the pair. A confirmation dialog then shows the returned
 * sector description and patient name. On acceptance an order is created, and its code is passed
 * to SaidaRapida02 in the "codigo_pedido" extra. resetarFluxoIdle runs on every resume, on every
 * error and when the dialog is declined, and each of these paths returns to empty fields, a
 * disabled button and focus on the sector.
 */
package br.com.pelroro.coletor.operacoes.separar.saidarapida;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivitySaidaRapida01Binding;
import br.com.pelroro.coletor.operacoes.saida.saidarapida.SaidaRapida01ViewModel;
import br.com.pelroro.coletor.util.UiUtils;

public class SaidaRapida01 extends AppCompatActivity {

    private ActivitySaidaRapida01Binding binding;
    private SaidaRapida01ViewModel viewModel;

    /**
     * The watchers are kept as fields so resetarFluxoIdle can hand each one to the helper when it
     * clears its field.
     */
    private TextWatcher setorWatcher;
    private TextWatcher pacienteWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaidaRapida01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(SaidaRapida01ViewModel.class);

        setupUI();
        setupObservers();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after the first onCreate, so the reset covers the initial
        // screen as well as a return from SaidaRapida02.
        super.onResume();
        // Garante que ao voltar da tela de produtos, o fluxo comece limpo
        resetarFluxoIdle();
    }

    private void setupUI() {
        // When UiUtils.verificarGatilhoScanner accepts the sector text, the helper gets this
        // watcher and the cleaned code, and focus moves to the patient field so the next scan
        // lands there.
        setorWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change before the scanner check, so the button state follows
                // manual typing as well as scans.
                verificarBotoes();
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editSetor, this, limpo);
                    binding.editPaciente.requestFocus();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        pacienteWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updating the button first matters because the check below reads
                // btnValidar.isEnabled() to decide whether a finished patient scan validates at
                // once: with a sector already filled it fires, but with an empty sector it waits
                // for the button.
                verificarBotoes();
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    String limpo = UiUtils.tratarCodigoBarras(s.toString());
                    UiUtils.atualizarCampoSemDispararListener(binding.editPaciente, this, limpo);
                    // Aciona o clique se o scanner encerrou a leitura do paciente e ambos estão preenchidos
                    if (binding.btnValidar.isEnabled()) {
                        dispararValidacao();
                    }
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };

        binding.editSetor.addTextChangedListener(setorWatcher);
        binding.editPaciente.addTextChangedListener(pacienteWatcher);

        binding.btnValidar.setOnClickListener(v -> dispararValidacao());
    }

    private void verificarBotoes() {
        String setor = binding.editSetor.getText().toString().trim();
        String paciente = binding.editPaciente.getText().toString().trim();
        binding.btnValidar.setEnabled(!setor.isEmpty() && !paciente.isEmpty());
    }

    /**
     * The ViewModel answers through the observers wired in setupObservers, not through a return
     * value.
     */
    private void dispararValidacao() {
        String setor = binding.editSetor.getText().toString().trim();
        String paciente = binding.editPaciente.getText().toString().trim();
        viewModel.validarInformacoes(setor, paciente);
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Loading disables the button outright; once it ends, the button comes back only if
            // both fields still hold text.
            binding.btnValidar.setEnabled(!loading && !binding.editSetor.getText().toString().isEmpty() && !binding.editPaciente.getText().toString().isEmpty());
        });

        // The error dialog is followed by a full reset, so the operator restarts from the sector
        // scan.
        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            resetarFluxoIdle(); // AUTO-RESET AO OCORRER ERRO
        });

        viewModel.getValidacaoSuccess().observe(this, data -> {
            if (data != null) {
                String msg = String.format("Setor: %s\nPaciente: %s\n\nDeseja criar uma saída para esse paciente?",
                        data.setorDescricao, data.pacienteNome);

                // Accepting reads the fields again at click time to create the order; declining
                // returns to the idle state.
                UiUtils.showQuestion(this, "Confirmação", msg,
                        () -> viewModel.criarPedido(binding.editSetor.getText().toString().trim(), binding.editPaciente.getText().toString().trim()),
                        this::resetarFluxoIdle);
            }
        });

        viewModel.getPedidoCriadoSuccess().observe(this, codPedido -> {
            // Navegar para a próxima Activity não chama resetarFluxoIdle no fim, ele é chamado no onResume deste Activity ao retornar
            Intent intent = new Intent(this, SaidaRapida02.class);
            // This key must match the one SaidaRapida02 reads in onCreate.
            intent.putExtra("codigo_pedido", codPedido);
            startActivity(intent);
        });
    }

    /**
     * Clears each field through the helper with that field's own watcher, then disables validation
     * and focuses the sector, the first field of the flow.
     */
    private void resetarFluxoIdle() {
        UiUtils.atualizarCampoSemDispararListener(binding.editSetor, setorWatcher, "");
        UiUtils.atualizarCampoSemDispararListener(binding.editPaciente, pacienteWatcher, "");
        binding.btnValidar.setEnabled(false);
        binding.editSetor.requestFocus();
    }
}
