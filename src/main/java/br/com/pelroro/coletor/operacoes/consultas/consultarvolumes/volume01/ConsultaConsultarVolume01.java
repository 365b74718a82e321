/*
 * Shows the products inside a volume, read from a JSON string passed in the "detalhe" Intent
 * extra, and opens the product detail screen when a row is tapped. onCreate inflates the binding,
 * gets the ViewModel, prepares the list and its observers, and then hands the JSON to
 * ViewModel.processarDados. A tap on a row that has a label calls buscarDetalheProduto. When the
 * ViewModel publishes the raw API response, this activity starts ConsultaVerificarProdutoDetalhe
 * with that response as its own "detalhe" extra and then calls limparNavegacao.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelroro.coletor.databinding.ActivityConsultaConsultarVolume01Binding;
import br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe.ConsultaVerificarProdutoDetalhe;
import br.com.pelroro.coletor.util.UiUtils;

/*
 * ==============================================================================================================================
 * ========= PROGRAMA: ConsultaConsultarVolume01.java
 * ========= DESCRIÇÃO: Tela de consulta de volumes.
 * ==============================================================================================================================
 */

public class ConsultaConsultarVolume01 extends AppCompatActivity {

    /**
     * Assigned in onCreate; every observer and setupUI read views through it.
     */
    private ActivityConsultaConsultarVolume01Binding binding;
    private ConsultaConsultarVolume01ViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaConsultarVolume01Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Themes without an action bar return null here, so the check keeps hide() from throwing.
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Inicializa o ViewModel
        viewModel = new ViewModelProvider(this).get(ConsultaConsultarVolume01ViewModel.class);

        setupUI();
        setupObservers();

        // Processa o Intent que armazena os dados da Requisição
        String detalheJson = getIntent().getStringExtra("detalhe");
        // Without the extra the ViewModel is never fed, so listaProdutos gets no value and its
        // observer does not run; the error is shown here instead.
        if (detalheJson != null) {
            viewModel.processarDados(detalheJson);
        } else {
            UiUtils.showError(this, "Nenhum dado recebido.");
        }
    }

    private void setupUI() {
        binding.rvProdutos.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupObservers() {
        // A null or empty list shows the empty-state text and hides the list. Otherwise a new
        // adapter is built on each emission instead of updating the old one.
        viewModel.getListaProdutos().observe(this, lista -> {
            if (lista == null || lista.isEmpty()) {
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvProdutos.setVisibility(View.GONE);
            } else {
                VolumeProdutoAdapter adapter = new VolumeProdutoAdapter(lista, this::onItemClick);
                binding.rvProdutos.setAdapter(adapter);
                binding.tvSemDados.setVisibility(View.GONE);
                binding.rvProdutos.setVisibility(View.VISIBLE);
            }
        });

        // If rows are already shown, they stay visible, so a failed detail lookup does not hide
        // them. The empty state appears only when no adapter or no rows exist.
        viewModel.getErrorMessage().observe(this, msg -> {
            UiUtils.showError(this, msg);
            if(binding.rvProdutos.getAdapter() == null || binding.rvProdutos.getAdapter().getItemCount() == 0){
                binding.tvSemDados.setVisibility(View.VISIBLE);
                binding.rvProdutos.setVisibility(View.GONE);
            }
        });

        // Only the true state shows a message; false does nothing here.
        viewModel.getIsLoadingDetalhe().observe(this, isLoading -> {
            if (isLoading) UiUtils.msgCurta(this, "Carregando detalhes...");
        });

        // Null values are ignored, so the null that limparNavegacao sets does not start a second
        // activity.
        viewModel.getNavigateToDetalhe().observe(this, jsonDetalhe -> {
            if (jsonDetalhe != null) {
                Intent intent = new Intent(this, ConsultaVerificarProdutoDetalhe.class);
                intent.putExtra("detalhe", jsonDetalhe);
                startActivity(intent);
                // Resets the stored value after starting the screen, so the same JSON is not
                // replayed to a later observer.
                viewModel.limparNavegacao();
            }
        });
    }

    /**
     * A row whose etiqueta is null or "" only shows a warning, and no request is sent.
     */
    private void onItemClick(ConsultaConsultarVolume01ViewModel.VolumeItem item) {
        if (item.etiqueta == null || item.etiqueta.isEmpty()) {
            UiUtils.showWarning(this, "Atenção", "Item sem etiqueta válida.");
            return;
        }
        viewModel.buscarDetalheProduto(item.etiqueta);
    }
}
