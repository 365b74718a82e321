package br.com.pelroro.coletor.features.configuracao.menuconfiguracao;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityConfiguracaoBinding;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConfiguraConexao;
import br.com.pelroro.coletor.features.configuracao.configuraupdate.ConfiguraUpdate;
import br.com.pelroro.coletor.util.UiUtils;

/**
 * Activity principal das configurações.
 * Dá acesso às configurações de conexão e de update da aplicação.
 */
public class Configuracao extends AppCompatActivity {

    private ActivityConfiguracaoBinding binding;
    private ConfiguracaoViewModel viewModel;

    // Launcher para abrir as telas filho (Conexões/Update); o retorno é ignorado
    private final ActivityResultLauncher<Intent> launcherConfig = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfiguracaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Inicializa o ViewModel
        viewModel = new ViewModelProvider(this).get(ConfiguracaoViewModel.class);

        setupUI();
        // The observer is attached before verificarAmbiente runs, so an error set during the check
        // is shown on this first pass.
        setupObservables();

        // Dispara a verificação inicial (cria pastas se não existirem)
        viewModel.verificarAmbiente();
    }

    private void setupUI() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Configura o rodapé
        UiUtils.configurarRodape(this);

        // Listeners dos Cards (Navegação)
        binding.cardConexao.setOnClickListener(v -> {
            Intent intent = new Intent(this, ConfiguraConexao.class);
            // Both cards share one launcher because neither child screen's result is used.
            launcherConfig.launch(intent);
        });

        binding.cardUpdate.setOnClickListener(v -> {
            Intent intent = new Intent(this, ConfiguraUpdate.class);
            launcherConfig.launch(intent);
        });
    }

    private void setupObservables() {
        // Observa erros de inicialização (ex: falha ao criar pasta)

        viewModel.getErroInicializacao().observe(this, erro -> {
            // An empty string counts as no error.
            if (erro != null && !erro.isEmpty()) {
                // Passing finish as the callback means an environment error ends this menu instead
                // of leaving the cards usable.
                UiUtils.showDialog(
                        this,
                        UiUtils.DialogType.ERROR,
                        "Ambiente",
                        erro,
                        this::finish
                );
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
