/*
 * Shows the movement found by the previous screen and lets the user unlink it after a confirmation
 * dialog. onCreate wires the observers before it hands the "retorno" JSON to the view model, so
 * the parsed data appears as soon as it is set. Removal goes through the view model, and on
 * success the info dialog's callback returns RESULT_OK to the caller.
 */
package br.com.pelroro.coletor.operacoes.tms.removermovimento;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityRemoverMovimento01Binding;
import br.com.pelroro.coletor.util.UiUtils;

public class RemoverMovimento01 extends AppCompatActivity {

    private ActivityRemoverMovimento01Binding binding;
    private RemoverMovimento01ViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRemoverMovimento01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(RemoverMovimento01ViewModel.class);

        setupUI();
        setupObservers();

        // Without this extra nothing is parsed, the fields stay blank, and excluirMovimento does
        // nothing because no movement is held.
        String jsonRetorno = getIntent().getStringExtra("retorno");
        if (jsonRetorno != null) {
            viewModel.processarJson(jsonRetorno);
        }
    }

    private void setupUI() {
        // The removal request runs only from the dialog's confirm action, and null is passed for
        // the other action.
        binding.btnRemover.setOnClickListener(v -> UiUtils.showQuestion(this, "Confirmação",
                "Deseja remover o Movimento do manifesto?", () -> viewModel.excluirMovimento(), null));
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnRemover.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        viewModel.getMovimento().observe(this, d -> {
            if (d != null) {
                // The movement id comes from the intent's "movimento" extra, which is the code the
                // user read. All the other fields come from the parsed JSON.
                binding.tvMovimentoId.setText(getIntent().getStringExtra("movimento"));
                binding.tvManifesto.setText(d.manifestoId);
                binding.tvOrigem.setText(d.origem);
                binding.tvDestino.setText(d.destino);
                binding.tvRemetente.setText(d.remetente);
                binding.tvDestinatario.setText(d.destinatario);
                binding.tvTotalDocs.setText(d.totalDocs);
                binding.tvTotalVolumes.setText(d.totalVolumes);
            }
        });

        viewModel.getSucessoExclusao().observe(this, msg -> {
            // RESULT_OK is set and the screen is closed only inside the info dialog's callback,
            // not when the success message arrives.
            UiUtils.showInfo(this, "Confirmação", msg, () -> {
                setResult(RESULT_OK);
                finish();
            });
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}
