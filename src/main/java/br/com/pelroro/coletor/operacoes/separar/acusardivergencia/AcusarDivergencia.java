/*
 * Screen that shows the divergence reasons loaded by its ViewModel, lets the user pick one and
 * returns it to the screen that opened it. The adapter callback stores the chosen text and enables
 * the confirm button. Confirming puts that text in the "retorno" extra with result code 999 and
 * closes the screen. Observers are registered before carregarMotivos starts, so the loading, error
 * and list events of that request reach this screen.
 */
package br.com.pelroro.coletor.operacoes.separar.acusardivergencia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityAcusarDivergenciaBinding;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class AcusarDivergencia extends AppCompatActivity {

    private ActivityAcusarDivergenciaBinding binding;
    private AcusarDivergenciaViewModel viewModel;
    private MotivoDivergenciaAdapter adapter;

    /**
     * Empty means nothing has been chosen yet; confirmarSelecao refuses to return in that state.
     */
    private String motivoSelecionado = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAcusarDivergenciaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(AcusarDivergenciaViewModel.class);

        // The adapter must exist before the observers run, since the list observer calls
        // adapter.updateList.
        setupUI();
        setupObservers();

        // Dispara a busca na API
        viewModel.carregarMotivos();
    }

    private void setupUI() {
        binding.rvMotivos.setLayoutManager(new LinearLayoutManager(this));

        // Instancia o Adapter passando uma lista vazia e a Interface (Callback) anônima
        adapter = new MotivoDivergenciaAdapter(new ArrayList<>(), motivo -> {
            motivoSelecionado = motivo;
            binding.btnConfirmar.setEnabled(true); // Habilita o botão quando o usuário marcar um motivo
        });

        binding.rvMotivos.setAdapter(adapter);

        binding.btnConfirmar.setOnClickListener(v -> confirmarSelecao());
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            // Progress bar and list swap visibility, so the list is hidden while loading.
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.rvMotivos.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        });

        viewModel.getErrorMessage().observe(this, err -> {
            UiUtils.showError(this, err);
            binding.tvSemDados.setVisibility(View.VISIBLE); // Mostra a mensagem de vazio em caso de erro
            binding.rvMotivos.setVisibility(View.GONE);
        });

        viewModel.getListaMotivos().observe(this, lista -> {
            adapter.updateList(lista);
            // Both null and empty lists show the empty-state text.
            if (lista == null || lista.isEmpty()) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
            } else {
                binding.tvSemDados.setVisibility(View.GONE);
            }
        });
    }

    private void confirmarSelecao() {
        if (motivoSelecionado.isEmpty()) {
            UiUtils.showError(this, "Selecione um motivo.");
            return;
        }

        Intent intent = new Intent();
        // Devolve o motivo escolhido para a tela que abriu esta
        intent.putExtra("retorno", motivoSelecionado);
        // The caller receives code 999 here, not RESULT_OK, and must check for that value.
        setResult(999, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Fecha a tela e avisa que um motivo deve ser escolhido
        super.onBackPressed();
        UiUtils.showError(this, "Você DEVE escolher um motivo para a divergência!");
    }
}
