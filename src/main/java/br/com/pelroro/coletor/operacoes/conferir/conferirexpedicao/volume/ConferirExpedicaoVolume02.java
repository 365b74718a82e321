/*
 * Shows the volumes of one shipment as a read-only list. The JSON comes in the "detalhe" intent
 * extra and is handed to ConferirExpedicaoVolume02ViewModel for parsing. The adapter is built
 * before the observers, and the data is processed last, so the list and any error are already
 * observed when the ViewModel publishes them.
 */
package br.com.pelroro.coletor.operacoes.conferir.conferirexpedicao.volume;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.ConferenciaItemsAdapter;
import br.com.pelroro.coletor.databinding.ActivityConferirExpedicaoVolume02Binding;
import br.com.pelroro.coletor.util.UiUtils;

public class ConferirExpedicaoVolume02 extends AppCompatActivity {

    private ActivityConferirExpedicaoVolume02Binding binding;
    private ConferirExpedicaoVolume02ViewModel viewModel;
    private ConferenciaItemsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConferirExpedicaoVolume02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(ConferirExpedicaoVolume02ViewModel.class);

        setupUI();
        setupObservers();

        // Processar dados recebidos
        if (getIntent().hasExtra("detalhe")) {
            String detalheJson = getIntent().getStringExtra("detalhe");
            viewModel.processarDados(detalheJson);
        } else {
            UiUtils.showError(this, "Nenhum dado recebido para exibição.");
        }
    }

    private void setupUI() {
        // Starts with a null list and a click listener that does nothing, so the rows are display
        // only.
        adapter = new ConferenciaItemsAdapter(null, (item, pos) -> {});
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupObservers() {
        viewModel.getListaVolumes().observe(this, lista -> {
            // An empty or null list shows a notice and leaves the adapter with its previous
            // content.
            if (lista != null && !lista.isEmpty()) {
                adapter.updateList(lista);
            } else {
                UiUtils.showInfo(this,"Aviso","Nenhum volume encontrado.");
            }
        });

        viewModel.getErrorMessage().observe(this, erro -> {
            UiUtils.showError(this, erro);
        });
    }

    /**
     * Calls finish explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
