/*
 * Two-step replenishment screen. First a destinatário code is entered and locked. Then product
 * codes are scanned into a list kept by ReposicaoExternaViewModel, and Finalizar sends that list.
 * The visibility of cardProduto holds the step: hidden means the destinatário step, visible means
 * the product step, and camera results are routed by it. A success message resets the screen to
 * the first step; the ViewModel has already cleared the list by then.
 */
package br.com.pelroro.coletor.operacoes.movimentar.reposicao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.adapters.ViewCamera;
import br.com.pelroro.coletor.databinding.ActivityReposicaoExternaBinding;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class ReposicaoExterna extends AppCompatActivity {

    private ActivityReposicaoExternaBinding binding;
    private ReposicaoExternaViewModel viewModel;
    private ReposicaoAdapter adapter;

    /**
     * Both watchers are kept so that atualizarCampoSemDispararListener can detach them while
     * writing text into the fields.
     */
    private TextWatcher destWatcher;
    private TextWatcher prodWatcher;

    // Launcher para chamada da câmera
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A câmera devolve o código 1 quando a leitura foi bem-sucedida
                if (result.getResultCode() == 1 && result.getData() != null) {
                    String codigo = UiUtils.processarRetornoCamera(result.getData());
                    if (!codigo.isEmpty()) {
                        // Decide se o código lido é para o campo superior ou inferior
                        if (binding.cardProduto.getVisibility() != View.VISIBLE) {
                            atualizarCampoSemDispararListener(binding.editDestinatario, destWatcher, codigo);
                            validarDestinatario();
                        } else {
                            atualizarCampoSemDispararListener(binding.editProduto, prodWatcher, codigo);
                            adicionarProduto();
                        }
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReposicaoExternaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        viewModel = new ViewModelProvider(this).get(ReposicaoExternaViewModel.class);

        setupUI();
        setupObservers();
    }

    private void setupUI() {
        binding.rvItens.setLayoutManager(new LinearLayoutManager(this));
        // A delete click passes the row position to the ViewModel. The list observer then
        // refreshes the adapter.
        adapter = new ReposicaoAdapter(new ArrayList<>(), position -> viewModel.removerProduto(position));
        binding.rvItens.setAdapter(adapter);

        // One watcher factory serves both fields; only the action run on a scanner trigger
        // differs.
        destWatcher = createScannerWatcher(this::validarDestinatario);
        binding.editDestinatario.addTextChangedListener(destWatcher);

        prodWatcher = createScannerWatcher(this::adicionarProduto);
        binding.editProduto.addTextChangedListener(prodWatcher);

        binding.btnCameraProduto.setOnClickListener(v ->
                cameraLauncher.launch(new Intent(this, ViewCamera.class)));

        binding.btnFinalizar.setOnClickListener(v -> {
            UiUtils.showQuestion(this, "Finalizar", "Deseja finalizar o pedido?",
                    () -> viewModel.finalizarReposicao(binding.editDestinatario.getText().toString()), null);
        });

        binding.editDestinatario.setOnEditorActionListener((v, id, e) -> {
            // The destinatário field accepts Done or Next, while the product field accepts only
            // Done.
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_NEXT) {
                validarDestinatario();
                return true;
            }
            return false;
        });

        binding.editProduto.setOnEditorActionListener((v, id, e) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                adicionarProduto();
                return true;
            }
            return false;
        });

        binding.editDestinatario.requestFocus();
    }

    private TextWatcher createScannerWatcher(Runnable action) {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // The action runs with the raw scanned text still in the field.
                // validarDestinatario and adicionarProduto then rewrite or clear the field
                // themselves.
                if (UiUtils.verificarGatilhoScanner(s.toString())) action.run();
            }
        };
    }

    private void validarDestinatario() {
        String dest = UiUtils.tratarCodigoBarras(binding.editDestinatario.getText().toString());
        // If the cleaned code is empty, nothing changes and the screen stays on the destinatário
        // step.
        if (dest.isEmpty()) return;

        atualizarCampoSemDispararListener(binding.editDestinatario, destWatcher, dest);
        // Disabling the field locks the destinatário while products are added; only resetTela
        // enables it again.
        binding.editDestinatario.setEnabled(false);
        binding.cardProduto.setVisibility(View.VISIBLE);
        binding.editProduto.requestFocus();
    }

    private void adicionarProduto() {
        String prod = binding.editProduto.getText().toString();
        String dest = binding.editDestinatario.getText().toString();

        // The raw texts are passed, and the ViewModel cleans both and rejects invalid entries.
        viewModel.adicionarProduto(prod, dest);
        // The field is cleared even when the ViewModel rejects the code, for example a duplicate,
        // so the next scan starts from empty.
        atualizarCampoSemDispararListener(binding.editProduto, prodWatcher, "");
        binding.editProduto.requestFocus();
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));
        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));
        // The reset runs from the success dialog's callback.
        viewModel.getSuccessMessage().observe(this, msg -> UiUtils.showInfo(this, "Sucesso", msg, this::resetTela));

        // The list LiveData starts as an empty list and is only set to non-null lists, so
        // lista.isEmpty() is safe here. An empty list shows tvSemDados and hides Finalizar.
        viewModel.getListaProdutos().observe(this, lista -> {
            adapter.updateList(lista);
            binding.tvSemDados.setVisibility(lista.isEmpty() ? View.VISIBLE : View.GONE);
            binding.btnFinalizar.setVisibility(lista.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Only the screen is reset here; the product list was already emptied by the ViewModel on
     * success.
     */
    private void resetTela() {
        binding.editDestinatario.setEnabled(true);
        atualizarCampoSemDispararListener(binding.editDestinatario, destWatcher, "");
        binding.cardProduto.setVisibility(View.GONE);
        binding.editDestinatario.requestFocus();
    }

    /**
     * The parameter order is field, watcher, text. Clearing with "" also moves the cursor to
     * position 0.
     */
    private void atualizarCampoSemDispararListener(EditText editText, TextWatcher watcher, String texto) {
        editText.removeTextChangedListener(watcher);
        editText.setText(texto);
        if (texto != null) editText.setSelection(texto.length());
        editText.addTextChangedListener(watcher);
    }
}
