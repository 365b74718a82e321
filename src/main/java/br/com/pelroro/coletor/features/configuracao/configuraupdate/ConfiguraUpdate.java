/*
 * Screen for editing the update URL and the printer and WMS switches, backed by
 * ConfiguraUpdateViewModel. onCreate wires the save button and observers, then loads the stored
 * values, which reach the fields through those observers. Saving passes the raw text and switch
 * states to the view model. A success dialog closes the screen when dismissed, while an error
 * dialog leaves it open for correction.
 */
package br.com.pelroro.coletor.features.configuracao.configuraupdate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityConfiguraUpdateBinding;
import br.com.pelroro.coletor.util.UiUtils;

public class ConfiguraUpdate extends AppCompatActivity {

    private ActivityConfiguraUpdateBinding binding;
    private ConfiguraUpdateViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfiguraUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ConfiguraUpdateViewModel.class);

        setupUI();
        setupObservers();

        viewModel.carregarDados();
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        binding.btnSalvar.setOnClickListener(v -> {
            // The URL is passed untrimmed; the emptiness check happens in the view model.
            String url = binding.etUrlUpdate.getText().toString();
            boolean printer = binding.switchImpressora.isChecked();
            boolean wms = binding.switchWms.isChecked();
            viewModel.salvarDados(url, printer, wms);
        });
    }

    private void setupObservers() {
        viewModel.getUrlUpdate().observe(this, url -> binding.etUrlUpdate.setText(url));
        // The observed Boolean is unboxed into setChecked, so the view model must not publish null
        // to these two values.
        viewModel.getTemImpressora().observe(this, checked -> binding.switchImpressora.setChecked(checked));
        viewModel.getIsWms().observe(this, checked -> binding.switchWms.setChecked(checked));

        // Passing this::finish as the dialog callback closes the screen after a successful save;
        // the error dialog passes null and keeps it open.
        viewModel.getMensagemSucesso().observe(this, msg ->
                UiUtils.showDialog(ConfiguraUpdate.this,
                        UiUtils.DialogType.INFO,
                        "Sucesso",
                        msg,
                        this::finish)
        );

        viewModel.getMensagemErro().observe(this, msg ->
                UiUtils.showDialog(ConfiguraUpdate.this,
                        UiUtils.DialogType.ERROR,
                        "Erro",
                        msg,
                        null)
        );
    }
}
