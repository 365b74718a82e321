/*
 * Login screen for an auditor: it reads a login and password, passes them to
 * CountBackAuditorViewModel, and reacts to three LiveData streams from it. The loading state locks
 * the form. An error clears the password so the user can retry. A successful validation returns
 * the server's raw JSON to the caller under the "retorno" extra with RESULT_OK and closes the
 * screen. The back button is overridden so it only shows a message.
 */
package br.com.pelroro.coletor.operacoes.separar.countbackauditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityCountBackAuditorBinding;
import br.com.pelroro.coletor.util.UiUtils;

public class CountBackAuditor extends AppCompatActivity {

    private ActivityCountBackAuditorBinding binding;
    private CountBackAuditorViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCountBackAuditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // ViewModelProvider keeps the same view model across configuration changes, so a request
        // in flight survives rotation.
        viewModel = new ViewModelProvider(this).get(CountBackAuditorViewModel.class);

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        binding.editLogin.requestFocus();
        binding.btnLogin.setOnClickListener(v -> processarLogin());

        // Pressing Done or Go on the password keyboard submits the form like the button does.
        // Returning true consumes the action, and any other action falls through to default
        // handling.
        binding.editSenha.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarLogin();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        // The button and both fields are disabled while loading, so a second request cannot start
        // before the first one answers.
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnLogin.setEnabled(!isLoading);
            binding.editLogin.setEnabled(!isLoading);
            binding.editSenha.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // Only the password is wiped on error. The login stays, so the user only retypes the
            // password.
            binding.editSenha.setText("");
            binding.editSenha.requestFocus();
        });

        viewModel.getAuditorValidado().observe(this, jsonRetorno -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("retorno", jsonRetorno);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        });
    }

    private void processarLogin() {
        UiUtils.esconderTeclado(this);
        String login = binding.editLogin.getText().toString();
        String senha = binding.editSenha.getText().toString();
        viewModel.validarAuditor(login, senha);
    }

    @Override
    public void onBackPressed() {
        UiUtils.showError(this, "Você não pode abandonar o Login de Auditoria.");
    }
}
