/*
 * Shows the forklift orders in a list and filters them by a position text, which is sent to the
 * server, and by an order-type spinner, which is applied locally. Tapping an order opens
 * Empilhadeira01 with the order data and the hardware settings received in the Intent. Any return
 * from it clears the text and reloads every order. The ViewModel is created before setupUI because
 * the spinner listener calls it. Spinners usually report their first selection when laid out,
 * which re-filters the cached list.
 */
package br.com.pelroro.coletor.operacoes.movimentar.empilhadeira;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityEmpilhadeiraBinding;
import br.com.pelroro.coletor.operacoes.movimentar.empilhadeira01.Empilhadeira01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class Empilhadeira extends AppCompatActivity {

    private ActivityEmpilhadeiraBinding binding;
    private EmpilhadeiraViewModel viewModel;
    private EmpilhadeiraAdapter adapter;

    // Configurações de Hardware
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    // Launcher para o processo de execução (Empilhadeira01)
    private final ActivityResultLauncher<Intent> startExecutarEmpilhadeira = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Uma vez retornando da execução, limpa o filtro e atualiza a lista
                binding.editPosicao.setText("");
                viewModel.buscarOrdens("");
            });

    private TextWatcher scannerWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmpilhadeiraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Recuperar parâmetros de hardware recebidos no Intent
        recuperarParametrosHardware();

        viewModel = new ViewModelProvider(this).get(EmpilhadeiraViewModel.class);

        setupUI();
        setupObservers();

        // Carga inicial da tela
        viewModel.buscarOrdens("");
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void setupUI() {
        // Configuração da RecyclerView
        binding.rvOrdens.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; the listaExibicao observer supplies the real items.
        adapter = new EmpilhadeiraAdapter(new ArrayList<>(), this::processarSelecaoItem);
        binding.rvOrdens.setAdapter(adapter);

        // Configuração do Filtro (Spinner)
        List<String> opcoes = new ArrayList<>();
        // The position of each option is the tipoFiltroPosicao value: 0 for all, 1 for up, 2 for
        // down. Reordering these would change the filtering.
        opcoes.add("Todos");
        opcoes.add("Subir");
        opcoes.add("Descer");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, opcoes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.comboFiltro.setAdapter(spinnerAdapter);
        binding.comboFiltro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // Re-filters only the cached orders, with the current field text, and sends no
                // request. That text may differ from the one last sent to the server.
                viewModel.aplicarFiltrosLocais(binding.editPosicao.getText().toString(), pos);
            }
            @Override public void onNothingSelected(AdapterView<?> p) {}
        });

        // Botões
        binding.btnAtualizar.setOnClickListener(v -> {
            binding.editPosicao.setText("");
            UiUtils.esconderTeclado(this);
            viewModel.buscarOrdens("");
        });

        binding.btnFiltrar.setOnClickListener(v -> processarFiltragem());

        // AutoFocus
        binding.editPosicao.requestFocus();

        // Scanner
        scannerWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Checked on every change, so a scanned code triggers the search without the user
            // pressing a key.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.verificarGatilhoScanner(s.toString())) {
                    processarFiltragemScanner();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        };
        binding.editPosicao.addTextChangedListener(scannerWatcher);

        binding.editPosicao.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                processarFiltragem();
                return true;
            }
            return false;
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, loading -> {
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        });

        viewModel.getErrorMessage().observe(this, error -> UiUtils.showError(this, error));

        viewModel.getListaExibicao().observe(this, items -> {
            adapter.updateList(items);
            if (items == null || items.isEmpty()) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvOrdens.setVisibility(View.GONE);
            } else {
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvOrdens.setVisibility(View.VISIBLE);
            }
        });
    }

    private void processarFiltragemScanner() {
        String texto = binding.editPosicao.getText().toString();
        String limpo = UiUtils.tratarCodigoBarras(texto);
        // Calling setText directly here would fire scannerWatcher again on the cleaned text. The
        // watcher is handed to the helper for that reason.
        UiUtils.atualizarCampoSemDispararListener(binding.editPosicao, scannerWatcher, limpo);
        UiUtils.esconderTeclado(this);
        // Unlike processarFiltragem, this path sends the cleaned text even when it is empty.
        viewModel.buscarOrdens(limpo);
    }

    private void processarFiltragem() {
        String texto = binding.editPosicao.getText().toString().trim();
        UiUtils.esconderTeclado(this);
        // An empty manual filter is refused; the refresh button is how all orders are listed.
        if (texto.isEmpty()) {
            UiUtils.showWarning(this, "Atenção", "Digite algo para filtrar.");
            return;
        }
        viewModel.buscarOrdens(texto);
    }

    private void processarSelecaoItem(EmpilhadeiraViewModel.OrdemItem item) {
        Intent it = new Intent(this, Empilhadeira01.class);

        it.putExtra("sshow_wmse", item.posicao);
        // The command extra comes from the enum: SUBIR gives "SUBIR" and anything else gives
        // "DESCER".
        it.putExtra("comando", item.ordem == EmpilhadeiraViewModel.TipoOrdem.SUBIR ? "SUBIR" : "DESCER");
        it.putExtra("idRequisicao", item.id);

        // Propaga configurações de hardware para a Activity de execução
        it.putExtra("sSistemaColetor", sistemaColetor);
        it.putExtra("temImpressora", temImpressora);

        startExecutarEmpilhadeira.launch(it);
    }
}
