/*
 * Screen for listing, adding and deleting saved connections, backed by ConexaoViewModel. onCreate
 * binds the layout, builds the adapter, wires the add button, attaches observers and then asks the
 * view model to load. The list observer pushes each published list into the adapter, and every
 * text message from the view model, errors included, appears in an info dialog. Tapping an item
 * copies its values into the input fields, and the delete button asks for confirmation before
 * removing by position.
 */
package br.com.pelroro.coletor.features.configuracao.configuraconexao;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.AdapterConexoes;
import br.com.pelroro.coletor.databinding.ActivityConfiguraConexaoBinding;
import br.com.pelroro.coletor.util.UiUtils;

public class ConfiguraConexao extends AppCompatActivity {

    private ActivityConfiguraConexaoBinding binding;
    private ConexaoViewModel viewModel;
    private AdapterConexoes adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityConfiguraConexaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        UiUtils.configurarRodape(this);

        viewModel = new ViewModelProvider(this).get(ConexaoViewModel.class);

        // The list observer calls adapter.setItems, so the adapter has to exist before any list is
        // delivered.
        setupRecyclerView();
        setupUI();
        setupObservers();

        // Carrega os dados
        viewModel.carregarConexoes();
    }

    private void setupUI() {
        binding.btAdicionar.setOnClickListener(v -> {
            String apelido = binding.edtApelido.getText().toString();
            String url = binding.edtUrl.getText().toString();

            // This check does not trim, so whitespace-only values pass through to
            // adicionarConexao, which trims them and rejects them with its own message.
            if(apelido.isEmpty() || url.isEmpty()) {
                UiUtils.showDialog(ConfiguraConexao.this,
                        UiUtils.DialogType.WARNING,
                        "Atenção", "Preencha todos os campos.", null);
                return;
            }

            viewModel.adicionarConexao(apelido, url);
            // Fields are cleared whatever the outcome, so after a failed save the typed values are
            // lost.
            binding.edtApelido.setText("");
            binding.edtUrl.setText("");
            binding.edtApelido.requestFocus();
        });
    }

    private void setupObservers() {
        viewModel.getListaConexoes().observe(this, lista -> {
            if (lista != null) adapter.setItems(lista);
        });

        // Every message is shown under the title "Sucesso", including the error texts the view
        // model produces.
        viewModel.getMensagem().observe(this, msg -> {
            if (msg != null) {
                UiUtils.showDialog(ConfiguraConexao.this,
                        UiUtils.DialogType.INFO,
                        "Sucesso",
                        msg,
                        null);
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new AdapterConexoes(new AdapterConexoes.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The position captured at click time is used when the user confirms;
                // removerConexao ignores it if it no longer falls within the list.
                UiUtils.showQuestion(ConfiguraConexao.this,
                        "Excluir",
                        "Deseja remover esta conexão?",
                        () -> viewModel.removerConexao(position),
                        null
                );
            }

            @Override
            public void onItemClick(ConexaoModel model) {
                // Only fills the fields; pressing add afterwards appends a new entry, it does not
                // replace the tapped one.
                binding.edtApelido.setText(model.getNome());
                binding.edtUrl.setText(model.getUrl());
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
