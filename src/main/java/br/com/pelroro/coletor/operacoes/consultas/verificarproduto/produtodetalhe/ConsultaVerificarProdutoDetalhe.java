/*
 * Shows the detail rows of a product found by the query screen. onCreate wires the RecyclerView
 * and the observers first, then hands the "detalhe" JSON extra to
 * ConsultaVerificarProdutoDetalheViewModel.processarDetalhes. The list or error events that come
 * back switch the screen between the RecyclerView and the tvSemDados message.
 */
package br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityConsultaVerificarProdutoDetalheBinding;
import br.com.pelroro.coletor.util.UiUtils;

public class ConsultaVerificarProdutoDetalhe extends AppCompatActivity {

    private ActivityConsultaVerificarProdutoDetalheBinding binding;
    private ConsultaVerificarProdutoDetalheViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaVerificarProdutoDetalheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        viewModel = new ViewModelProvider(this).get(ConsultaVerificarProdutoDetalheViewModel.class);

        setupUI();
        setupObservers();

        // Recebe a String JSON da Activity Pai e manda processar
        String detalheString = getIntent().getStringExtra("detalhe");
        // With no extra, only an error is shown and the ViewModel is never called, so both views
        // keep the visibility set in the layout.
        if (detalheString != null) {
            // Runs on each onCreate, including after a configuration change, so the JSON is parsed
            // again and the list re-posted.
            viewModel.processarDetalhes(detalheString);
        } else {
            UiUtils.showError(this, "Nenhum dado recebido para exibição.");
        }
    }

    private void setupUI() {
        binding.rvDetalhes.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupObservers() {
        viewModel.getListaDetalhes().observe(this, detalhes -> {
            if (detalhes != null && !detalhes.isEmpty()) {
                // A new adapter is built for each emitted list rather than updating the old one.
                DetalheVerificarProdutoAdapter adapter = new DetalheVerificarProdutoAdapter(detalhes);
                binding.rvDetalhes.setAdapter(adapter);
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvDetalhes.setVisibility(View.VISIBLE);
            } else {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvDetalhes.setVisibility(View.GONE);
            }
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
            // An error always hides the list and shows the empty-data text, even if an earlier
            // list was displayed.
            binding.tvSemDados.setVisibility(View.VISIBLE);
            binding.rvDetalhes.setVisibility(View.GONE);
        });
    }
}
