/*
 * Binds ProdutoItem values from ConsultaProdutosNaPosicao02ViewModel to rows of the
 * item_produto_posicao layout and reports taps through OnItemClickListener. onBindViewHolder
 * delegates to the holder's bind. bind fills the code, "WE", name, optional description, quantity
 * and tag fields, then attaches a click handler for that item.
 */
package br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemProdutoPosicaoBinding;
import br.com.pelroro.coletor.operacoes.consultas.produtosnaposicao.posicao02.ConsultaProdutosNaPosicao02ViewModel;

import java.util.List;

public class ProdutoPosicaoAdapter extends RecyclerView.Adapter<ProdutoPosicaoAdapter.ViewHolder> {

    private final List<ConsultaProdutosNaPosicao02ViewModel.ProdutoItem> itens;
    /**
     * May be null; taps are then ignored instead of failing.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ConsultaProdutosNaPosicao02ViewModel.ProdutoItem item);
    }

    public ProdutoPosicaoAdapter(List<ConsultaProdutosNaPosicao02ViewModel.ProdutoItem> itens, OnItemClickListener listener) {
        this.itens = itens;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProdutoPosicaoBinding binding = ItemProdutoPosicaoBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConsultaProdutosNaPosicao02ViewModel.ProdutoItem item = itens.get(position);
        // The listener is passed on each bind, so the holder keeps no reference to the adapter.
        holder.bind(item, listener);
    }

    @Override
    public int getItemCount() { return itens.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemProdutoPosicaoBinding binding;

        public ViewHolder(ItemProdutoPosicaoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ConsultaProdutosNaPosicao02ViewModel.ProdutoItem item, OnItemClickListener listener) {
            binding.tvCodigoProduto.setText("CÓD: " + item.codigo);
            binding.tvWEntrada.setText("WE: " + item.wEntrada);
            binding.tvNomeProduto.setText(item.nome);

            // A null or empty description, or the literal text "null", hides the view. The else
            // branch must set VISIBLE again, because a recycled row that once hid the description
            // would otherwise keep it hidden.
            if (item.descricao == null || item.descricao.isEmpty() || "null".equals(item.descricao)) {
                binding.tvDescricao.setVisibility(View.GONE);
            } else {
                binding.tvDescricao.setText(item.descricao);
                binding.tvDescricao.setVisibility(View.VISIBLE);
            }

            binding.tvQuantidade.setText(item.quantidade);
            binding.tvEtiqueta.setText("ETQ: " + item.etiqueta);

            // The handler is replaced on every bind, so a recycled row reports its current item
            // rather than the one it first showed.
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(item);
            });
        }
    }
}
