/*
 * Runs the login screen: on every resume it asks the view model for the saved connections and
 * stored credentials, fills the spinner and fields from them, and passes the typed user, password
 * and chosen connection to `realizarLogin`. The view model reports progress, errors and success
 * through LiveData. On success the result is copied into extras for `MenuGeral`, and this activity
 * finishes. `conexaoSelecionada` is shared state: both the spinner listener and the
 * connection-list observer write it, and the login button reads it.
 */
package br.com.pelroro.coletor.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.adapters.StandardSpinnerAdapter;
import br.com.pelroro.coletor.databinding.ActivityLoginBinding;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConexaoModel;
import br.com.pelroro.coletor.features.configuracao.menuconfiguracao.Configuracao;
import br.com.pelroro.coletor.features.menus.menugeral.MenuGeral;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class Login extends AppCompatActivity {

    private ActivityLoginBinding binding;
    private LoginViewModel viewModel;
    /**
     * Stays null until a list with at least one connection arrives or the user picks an item;
     * while it is null, the login button shows a warning instead of calling the view model.
     */
    private ConexaoModel conexaoSelecionada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Chama o Footer unificado
        UiUtils.configurarRodape(this);

        // `getSupportActionBar` returns null when the theme has no action bar, so the check avoids
        // a NullPointerException.
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Scoped to this activity, so the same view model instance and its LiveData values survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        setupUI();
        setupObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so connections edited in `Configuracao`
        // show up after returning. Any non-null stored credentials also overwrite text the user
        // typed before leaving.
        viewModel.carregarDadosIniciais();
    }

    private void setupUI() {
        binding.imgConfig.setOnClickListener(v -> {
            Intent intent = new Intent(this, Configuracao.class);
            startActivity(intent);
        });

        // Empty user or password is checked inside the view model; only the missing-connection
        // case is handled here.
        binding.btLogin.setOnClickListener(v -> {
            String usuario = binding.editLogin.getText().toString();
            String senha = binding.editSenha.getText().toString();
            if (conexaoSelecionada != null) {
                viewModel.realizarLogin(usuario, senha, conexaoSelecionada);
            } else {
                UiUtils.showDialog(this, UiUtils.DialogType.WARNING, "Atenção", "Por favor, selecione uma conexão antes de entrar.", null);
            }
        });

        binding.comboConexao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built from the names in the same order as this list, so the
                // spinner position indexes straight into it.
                List<ConexaoModel> lista = viewModel.getListaConexoes().getValue();
                // Guards the moment before a list is loaded and any position outside the current
                // list.
                if (lista != null && position >= 0 && position < lista.size()) {
                    conexaoSelecionada = lista.get(position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                conexaoSelecionada = null;
            }
        });
    }

    private void setupObservers() {
        viewModel.getListaConexoes().observe(this, lista -> {
            // A null list becomes empty, so the spinner is cleared instead of keeping old names.
            if (lista == null) lista = new ArrayList<>();
            List<String> nomes = new ArrayList<>();
            for (ConexaoModel c : lista) nomes.add(c.getNome());

            StandardSpinnerAdapter<String> adapter = new StandardSpinnerAdapter<>(Login.this, nomes);
            binding.comboConexao.setAdapter(adapter);

            // Sets the field directly as well as the spinner, so the first connection is held
            // without waiting for the listener. Example: three connections arrive, so item 0 is
            // shown and stored. On an empty list the field keeps whatever it held before.
            if (!lista.isEmpty()) {
                binding.comboConexao.setSelection(0);
                conexaoSelecionada = lista.get(0);
            }
        });

        // Only a non-null value replaces the field's text.
        viewModel.getUsuarioAuto().observe(this, u -> { if(u!=null) binding.editLogin.setText(u); });
        viewModel.getSenhaAuto().observe(this, s -> {
            if(s!=null) {
                binding.editSenha.setText(s);
                // A non-empty saved password moves focus to the button, so the user can submit at
                // once.
                if(!s.isEmpty()) binding.btLogin.requestFocus();
            }
        });

        // Locks every input while a request runs, and dims the button to 0.7 alpha with a waiting
        // label.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.btLogin.setEnabled(!isLoading);
            binding.editLogin.setEnabled(!isLoading);
            binding.editSenha.setEnabled(!isLoading);
            binding.comboConexao.setEnabled(!isLoading);
            binding.btLogin.setAlpha(isLoading ? 0.7f : 1.0f);
            binding.btLogin.setText(isLoading ? "AGUARDE..." : "ENTRAR");
        });

        // Null or empty messages are ignored, so no blank dialog appears.
        viewModel.getErro().observe(this, msg -> {
            if (msg != null && !msg.isEmpty()) {
                UiUtils.showDialog(this, UiUtils.DialogType.ERROR, "Erro de Acesso", msg, null);
            }
        });

        // Each bundle field goes into an extra under the key shown; `acls` receives the raw
        // response text. `finish()` takes login off the back stack, so back from the menu does not
        // return here.
        viewModel.getLoginSucesso().observe(this, bundleLogin -> {
            if (bundleLogin != null) {
                Intent intent = new Intent(this, MenuGeral.class);
                intent.putExtra("sLogin", bundleLogin.login);
                intent.putExtra("sSenha", bundleLogin.senha);
                intent.putExtra("sNomeConexao", bundleLogin.conexao.getNome());
                intent.putExtra("sConexao", bundleLogin.conexao.getUrl());
                intent.putExtra("temImpressora", bundleLogin.temImpressora);
                intent.putExtra("sNomeUsuario", bundleLogin.nomeUsuario);
                intent.putExtra("sSistemaColetor", bundleLogin.sistemaColetor);
                intent.putExtra("acls", bundleLogin.jsonCompleto);
                startActivity(intent);
                finish();
            }
        });
    }
}
