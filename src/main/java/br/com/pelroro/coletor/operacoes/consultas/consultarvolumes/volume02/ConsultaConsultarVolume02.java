/*
 * Lists the volumes from the "detalhe" JSON with their check status. When the "volume" extra is
 * "SIM", it also lets the user delete a volume by tapping its row and confirming. onCreate reads
 * the extras before the observers and the adapter use them, then passes the JSON to the ViewModel.
 * A delete uses the row's own cod_we, or the activity's "cod_we" extra when the row has none.
 * After the ViewModel reports success, an info dialog waits for OK, then sets result code 99 and
 * closes the screen.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume02;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolume02Binding;
import br.com.pelroro.coletor.util.UiUtils;

/*
 * ==============================================================================================================================
 * ========= PROGRAMA: ConsultaConsultarVolume02.java
 * ========= DESCRIÇÃO: Tela de consulta de volumes conferidos.
 * ==============================================================================================================================
 */

public class ConsultaConsultarVolume02 extends AppCompatActivity {

    /**
     * Stays false unless the "volume" extra enables it. The adapter receives it and ignores taps
     * when it is false.
     */
    private boolean permiteExclusao = false;
    /**
     * The cod_we used for rows whose own codWe is empty.
     */
    private String codWeGeral;
    private ActivityConsultaConsultarVolume02Binding binding;
    private ConsultaConsultarVolume02ViewModel viewModel;

    @Override
    // Inicializa a atividade
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaConsultarVolume02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        codWeGeral = getIntent().getStringExtra("cod_we");
        String flagFilter = getIntent().getStringExtra("volume");
        String detalheJson = getIntent().getStringExtra("detalhe");

        // The comparison ignores case, so "sim" or "Sim" also enable deletion; null or any other
        // text leaves it off.
        if (flagFilter != null && flagFilter.equalsIgnoreCase("SIM")) {
            permiteExclusao = true;
        }

        // Inicializa o ViewModel
        viewModel = new ViewModelProvider(this).get(ConsultaConsultarVolume02ViewModel.class);

        setupUI();
        setupObservers();

        // Processa o Intent que armazena os dados da Requisição
        if (detalheJson != null) {
            // Only null is caught here; an empty string is caught by the ViewModel, which reports
            // it through errorMessage.
            viewModel.processarDados(detalheJson);
        } else {
            UiUtils.showError(this, "Nenhum dado recebido.");
        }
    }

    // Configura a interface do usuário
    private void setupUI() {
        binding.rvVolumes.setLayoutManager(new LinearLayoutManager(this));
    }

    // Observadores
    private void setupObservers() {
        // The progress bar follows the delete request's loading state.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });

        // Mensagem de erro
        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);

            // Evita exibir a tela de "sem dados" se ela já estiver preenchida atrás do erro
            if (binding.rvVolumes.getAdapter() == null || binding.rvVolumes.getAdapter().getItemCount() == 0) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvVolumes.setVisibility(View.GONE);
            }
        });

        // Each emission builds a new adapter with the current permiteExclusao, which was already
        // set in onCreate before any list arrives.
        viewModel.getListaVolumes().observe(this, lista -> {
            if (lista == null || lista.isEmpty()) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvVolumes.setVisibility(View.GONE);
            } else {
                VolumeConferenciaAdapter adapter = new VolumeConferenciaAdapter(lista, permiteExclusao, this::confirmarExclusao);
                binding.rvVolumes.setAdapter(adapter);
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvVolumes.setVisibility(View.VISIBLE);
            }
        });

        // Boolean.TRUE.equals treats null and false the same, so only a real success opens the
        // dialog.
        viewModel.getDeleteSuccess().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                // Aguarda o clique no OK para fechar a tela
                UiUtils.showInfo(this, "Sucesso", "Volume excluído com sucesso!", () -> {
                    // Result code 99 reaches the calling screen only after the user confirms the
                    // dialog.
                    setResult(99);
                    finish();
                });
            }
        });
    }

    // Diálogo de exclusão
    private void confirmarExclusao(ConsultaConsultarVolume02ViewModel.VolumeConferenciaItem item) {
        // The delete runs only from the confirm callback; cancelling makes no request.
        UiUtils.showQuestion(this, "Cuidado!", "Confirma a exclusão do Item?",
                () -> {
                    String weParaExcluir = "";
                    // For example, a row with codWe "" and the extra "W1" sends "W1"; a row with
                    // codWe "W2" sends "W2".
                    if (item.codWe != null && !item.codWe.isEmpty()) {
                        weParaExcluir = item.codWe;
                    } else {
                        // Fallback: Usa o código geral da activity
                        weParaExcluir = codWeGeral;
                    }

                    // Rows that are not checked carry palete ".", and that value is sent as is.
                    viewModel.excluirVolume(weParaExcluir, item.volume, item.palete);
                },
                null,
                true
        );
    }
}
