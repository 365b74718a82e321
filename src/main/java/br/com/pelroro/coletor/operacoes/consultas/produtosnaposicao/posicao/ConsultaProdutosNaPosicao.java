/*
 * First step of the products-by-position query: the user picks a unit and then one of its
 * warehouses from two spinners and advances with the warehouse code. onCreate reads the
 * collector-system and printer flags from the Intent, builds the spinner adapters and observers,
 * then requests the units. Selecting a unit requests its warehouses. The confirm button hands both
 * selections to the view model, which either posts an error or emits the warehouse code. That code
 * triggers navigation to ConsultaProdutosNaPosicao01. The hardware flags are only carried forward
 * to that screen.
 */
package br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.databinding.ActivityUnidadeArmazemBinding;
import br.com.pelroro.coletor.features.unidadearmazem.ArmazemModel;
import br.com.pelroro.coletor.features.unidadearmazem.UnidadeModel;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao01.ConsultaProdutosNaPosicao01;
import br.com.pelroro.coletor.util.UiUtils;

import java.util.ArrayList;

public class ConsultaProdutosNaPosicao extends AppCompatActivity {

    private ActivityUnidadeArmazemBinding binding;
    private ConsultaProdutosNaPosicaoViewModel viewModel;
    private ArrayAdapter<UnidadeModel> unidadeAdapter;
    private ArrayAdapter<ArmazemModel> armazemAdapter;

    // Variáveis de Hardware (Propagação)
    private String sistemaColetor = "0";
    private String temImpressora = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnidadeArmazemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        recuperarParametrosHardware();

        viewModel = new ViewModelProvider(this).get(ConsultaProdutosNaPosicaoViewModel.class);

        // setupUI must run before setupObservers, because the list observers write into
        // unidadeAdapter and armazemAdapter, which setupUI creates.
        setupUI();
        setupObservers();
        // Units are requested last, once the adapters and observers exist to receive them.
        viewModel.carregarUnidades();
    }

    private void recuperarParametrosHardware() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sSistemaColetor")) sistemaColetor = intent.getStringExtra("sSistemaColetor");
            if (intent.hasExtra("temImpressora")) temImpressora = intent.getStringExtra("temImpressora");
        }
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);
        binding.tvTitulo.setText("Produtos na Posição");
        binding.btnConfirmar.setText("AVANÇAR");

        unidadeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new ArrayList<>());
        unidadeAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spinnerUnidade.setAdapter(unidadeAdapter);

        armazemAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new ArrayList<>());
        armazemAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spinnerArmazem.setAdapter(armazemAdapter);

        // Each selection starts a new warehouse request; the view model discards responses to
        // earlier ones, so fast switching cannot leave another unit's warehouses in the list.
        binding.spinnerUnidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UnidadeModel selecionada = unidadeAdapter.getItem(position);
                if (selecionada != null) {
                    viewModel.carregarArmazens(selecionada.getCodigo());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        binding.btnConfirmar.setOnClickListener(v -> {
            // getSelectedItem returns null for an empty spinner; validarNavegacao turns a missing
            // selection into an error message instead of navigating.
            UnidadeModel uni = (UnidadeModel) binding.spinnerUnidade.getSelectedItem();
            ArmazemModel arm = (ArmazemModel) binding.spinnerArmazem.getSelectedItem();
            viewModel.validarNavegacao(uni, arm);
        });
    }

    private void setupObservers() {
        viewModel.getIsLoading().observe(this, isLoading -> {
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Confirm is disabled during any load, so the user cannot advance before the requested
            // lists arrive.
            binding.btnConfirmar.setEnabled(!isLoading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
        });

        viewModel.getListaUnidades().observe(this, unidades -> {
            // Clearing first means a null or empty emission leaves the spinner empty.
            unidadeAdapter.clear();
            if (unidades != null) {
                unidadeAdapter.addAll(unidades);
                unidadeAdapter.notifyDataSetChanged();
                // Se houver unidades, ao trocar o selection o listener disparará o carregarArmazens
            }
        });

        viewModel.getListaArmazens().observe(this, armazens -> {
            // After a failed warehouse load the view model posts an empty list, so this leaves no
            // warehouse selected and confirm then reports the selection error.
            armazemAdapter.clear();
            if (armazens != null) {
                armazemAdapter.addAll(armazens);
                armazemAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getNavigateToNext().observe(this, codArmazem -> {
            if (codArmazem != null) {
                Intent intent = new Intent(this, ConsultaProdutosNaPosicao01.class);
                intent.putExtra("codArmazem", codArmazem);
                // The hardware flags read in recuperarParametrosHardware travel unchanged with the
                // warehouse code.
                intent.putExtra("sSistemaColetor", sistemaColetor);
                intent.putExtra("temImpressora", temImpressora);
                startActivity(intent);
            }
        });
    }
}
