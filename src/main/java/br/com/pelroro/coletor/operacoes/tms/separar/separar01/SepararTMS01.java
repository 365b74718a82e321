/*
 * Guides one pallet separation in two scans: first the target position, then the pallet. The
 * targets come from the "retorno" extra, parsed by SepararTMS01ViewModel. The position is checked
 * here, while the pallet read goes straight to the server through confirmarSeparacao. A confirmed
 * separation sets RESULT_OK and closes the screen, which makes SepararTMS reload its list.
 */
package br.com.pelroro.coletor.operacoes.tms.separar.separar01;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivitySepararTms01Binding;
import br.com.pelroro.coletor.util.UiUtils;

public class SepararTMS01 extends AppCompatActivity {

    private ActivitySepararTms01Binding binding;
    private SepararTMS01ViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySepararTms01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();
        viewModel = new ViewModelProvider(this).get(SepararTMS01ViewModel.class);

        setupUI();
        // Observers are attached before the extra is parsed. On recreation the retained ViewModel
        // parses the same extra again and sets the same targets.
        setupObservers();

        String retorno = getIntent().getStringExtra("retorno");
        // Without the extra no target is set, so every position read fails with a null expected
        // value.
        if (retorno != null) {
            viewModel.processarDadosIniciais(retorno);
        }
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);

        binding.editPosicao.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // The read is cleaned before the field is cleared, since clearing discards the text;
            // the watcher passes itself to UiUtils along with the field.
            @Override public void afterTextChanged(Editable s) {
                String texto = s.toString();
                if (UiUtils.verificarGatilhoScanner(texto)) {
                    String limpo = UiUtils.tratarCodigoBarras(texto);
                    UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, this, "");
                    validarPosicao(limpo);
                }
            }
        });

        binding.editPalete.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                String texto = s.toString();
                if (UiUtils.verificarGatilhoScanner(texto)) {
                    String limpo = UiUtils.tratarCodigoBarras(texto);
                    UiUtils.atualizarCampoSemDispararListener(binding.editPalete, this, "");
                    // The pallet read is not compared with paleteAlvo here. The server response
                    // decides, and if the pallet is refused the field is already empty for a new
                    // scan.
                    viewModel.confirmarSeparacao(limpo);
                }
            }
        });

        binding.editPosicao.requestFocus();
    }

    private void setupObservers() {
        viewModel.posicaoAlvo.observe(this, p -> binding.tvPosicaoAlvo.setText(p));
        viewModel.paleteAlvo.observe(this, p -> binding.tvPaleteAlvo.setText(p));

        viewModel.mensagemErro.observe(this, erro -> {
            if (erro != null) UiUtils.showError(this, erro);
        });

        viewModel.fecharTela.observe(this, fechar -> {
            // fecharTela starts as false, so its first delivery is ignored; Boolean.TRUE.equals
            // also treats null as no.
            if (Boolean.TRUE.equals(fechar)) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void validarPosicao(String lido) {
        String alvo = viewModel.posicaoAlvo.getValue();
        // The match ignores case. A null target never matches. The target goes through
        // tratarCodigoBarras like the read, so a position starting with a letter matches its read.
        if (lido != null && alvo != null && lido.equalsIgnoreCase(UiUtils.tratarCodigoBarras(alvo))) {
            // Only a matching position reveals the pallet card and moves focus to its field.
            binding.cardPalete.setVisibility(android.view.View.VISIBLE);
            binding.editPalete.requestFocus();
        } else {
            UiUtils.showError(this, "Posição Incorreta", "Esperado: " + alvo);
            binding.editPosicao.setText("");
            binding.editPosicao.requestFocus();
        }
    }
}
