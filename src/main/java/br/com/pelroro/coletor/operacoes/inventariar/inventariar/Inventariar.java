/*
 * Lists the pending inventories and lets the operator open one by scanning, typing or tapping its
 * code. Each of these goes through processarValidacao, which asks the view model to validate the
 * code. A successful validation opens Inventariar01 with the raw response, the code and the two
 * hardware extras. When that screen returns, the list is reloaded, and this screen finishes if the
 * reload yields no inventories. Error texts that signal that there is nothing to inventory also
 * close the screen once acknowledged.
 */
package br.com.pelroro.coletor.operacoes.inventariar.inventariar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityInventariarBinding;
import br.com.pelroro.coletor.operacoes.inventariar.inventariar01.Inventariar01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.List;

public class Inventariar extends AppCompatActivity {

    private ActivityInventariarBinding binding;
    private InventariarViewModel viewModel;
    private TextWatcher scannerWatcher;

    /**
     * Defaults used when the caller sends no matching extra; both are only forwarded to
     * Inventariar01.
     */
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    /**
     * The result code is ignored, so any return clears the field and reloads. The current list
     * reference is saved first because observe delivers the already-held value right away, and the
     * identity check skips it. processarLista always builds a new ArrayList, so only the reload
     * gets through. That observer then removes itself after its first real value.
     */
    private final ActivityResultLauncher<Intent> startInventariar01 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                limparCampoEFocus();
                // Recarrega a lista ao voltar da tela de itens
                final List<InventariarViewModel.InventarioItem> listaAnterior = viewModel.getListaInventarios().getValue();
                viewModel.listarInventariosPendentes();

                // Observa uma única vez o retorno da lista
                viewModel.getListaInventarios().observe(this, new Observer<List<InventariarViewModel.InventarioItem>>() {
                    @Override
                    public void onChanged(List<InventariarViewModel.InventarioItem> items) {
                        // Ignora a lista anterior entregue de imediato; espera a recarga
                        if (items == listaAnterior) return;
                        // Sem inventários pendentes, fecha a tela
                        if (items == null || items.isEmpty()) {
                            finish();
                        }
                        // Remove o observer momentâneo para não interferir em outras chamadas futuras
                        viewModel.getListaInventarios().removeObserver(this);
                    }
                });
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInventariarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        UiUtils.configurarRodape(this);
        recuperarParametrosHardware();

        viewModel = new ViewModelProvider(this).get(InventariarViewModel.class);

        setupUI();
        setupObservers();

        viewModel.listarInventariosPendentes();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each value is replaced only if its extra is present, so an absent key keeps the
            // default above.
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void setupUI() {
        binding.rvInventarios.setLayoutManager(new LinearLayoutManager(this));

        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarValidacao();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editCodigoInventario.addTextChangedListener(scannerWatcher);

        binding.editCodigoInventario.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                processarValidacao();
                return true;
            }
            return false;
        });

        binding.btnValidar.setOnClickListener(v -> processarValidacao());
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            binding.btnValidar.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, msg -> {
            if (msg != null) {
                // Texts containing these phrases are treated as "nothing to do" notices that close
                // the screen after the dialog. Any other error shows a dialog and clears the field
                // for a new scan.
                if (msg.contains("Sem Inventários") || msg.contains("Não há") || msg.contains("vazio")) {
                    UiUtils.showInfo(this, "Aviso", msg, () -> finish());
                } else {
                    UiUtils.showError(this, msg);
                    limparCampoEFocus();
                }
            }
        });

        viewModel.getListaInventarios().observe(this, lista -> {
            if (lista != null && !lista.isEmpty()) {
                // A new adapter is built on every list emission. Tapping an item writes its code
                // to the field and validates it at once, just as a scan would.
                InventarioAdapter adapter = new InventarioAdapter(lista, item -> {
                    atualizarCampoSemDispararListener(item.codigo);
                    processarValidacao();
                });
                binding.rvInventarios.setAdapter(adapter);

                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvInventarios.setVisibility(View.VISIBLE);
            } else {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvInventarios.setVisibility(View.GONE);
            }
        });

        viewModel.getSucessoValidacao().observe(this, dados -> {
            if (dados != null) {
                // The array is built by the view model as raw JSON response first and inventory
                // code second.
                irParaProximaTela(dados[0], dados[1]);
            }
        });
    }

    /**
     * The cleaned code is written back to the field and sent on. An empty code makes the view
     * model reload the list instead of validating.
     */
    private void processarValidacao() {
        String textoDigitado = binding.editCodigoInventario.getText().toString();
        String codigoLimpo = UiUtils.tratarCodigoBarras(textoDigitado);
        atualizarCampoSemDispararListener(codigoLimpo);
        UiUtils.esconderTeclado(this);
        viewModel.validarInventario(codigoLimpo);
    }

    /**
     * The watcher is detached while setText runs, so this write cannot be taken as a scan and call
     * processarValidacao again. The cursor is placed at the end of the new text before the watcher
     * is re-attached.
     */
    private void atualizarCampoSemDispararListener(String texto) {
        binding.editCodigoInventario.removeTextChangedListener(scannerWatcher);
        binding.editCodigoInventario.setText(texto);
        if (texto != null) binding.editCodigoInventario.setSelection(texto.length());
        binding.editCodigoInventario.addTextChangedListener(scannerWatcher);
    }

    private void limparCampoEFocus() {
        atualizarCampoSemDispararListener("");
        binding.editCodigoInventario.requestFocus();
    }

    private void irParaProximaTela(String jsonRetorno, String codigoInventario) {
        Intent intent = new Intent(this, Inventariar01.class);
        intent.putExtra("retorno", jsonRetorno);
        intent.putExtra("picking", codigoInventario);
        intent.putExtra("sSistemaColetor", sistemaColetor);
        intent.putExtra("temImpressora", temImpressora);
        startInventariar01.launch(intent);
    }
}
