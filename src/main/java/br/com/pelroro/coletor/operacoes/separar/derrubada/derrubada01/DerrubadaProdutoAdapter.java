/*
 * Shows the products of a derrubada still to be picked, each row showing the supplier code,
 * product name, unit of measure and description, and hands a tapped product to the listener. The
 * list field is not final: updateList swaps in another list and redraws every row, while
 * onBindViewHolder and getItemCount always read whichever list is current.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada01;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import br.com.pelroro.coletor.databinding.ItemDerrubadaProdutoBinding;

/**
 * The products of a derrubada still to pick. A tap hands the product to the listener.
 */
public class DerrubadaProdutoAdapter extends RecyclerView.Adapter<DerrubadaProdutoAdapter.ViewHolder> {

    public interface OnProdutoClickListener {
        void onProdutoClick(SepararDerrubada01ViewModel.Produto produto);
    }

    private List<SepararDerrubada01ViewModel.Produto> lista;
    private final OnProdutoClickListener listener;

    public DerrubadaProdutoAdapter(List<SepararDerrubada01ViewModel.Produto> lista, OnProdutoClickListener listener) {
        this.lista = lista;
        this.listener = listener;
    }

    /**
     * Takes the new list by reference; later edits to it only appear after another notify call on
     * this adapter.
     */
    public void updateList(List<SepararDerrubada01ViewModel.Produto> novaLista) {
        this.lista = novaLista;
        // Without this call RecyclerView keeps the old item count and the rows bound from the
        // previous list, because no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDerrubadaProdutoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SepararDerrubada01ViewModel.Produto produto = lista.get(position);
        holder.binding.tvCodigo.setText(produto.codigoFornecedor);
        holder.binding.tvNome.setText(produto.nomeProduto);
        holder.binding.tvUnMedida.setText(produto.unidadeMedida);
        holder.binding.tvDescricao.setText(produto.descricao);
        // Set on each bind so a recycled holder hands over the product at its current position.
        holder.itemView.setOnClickListener(v -> listener.onProdutoClick(produto));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDerrubadaProdutoBinding binding;

        ViewHolder(ItemDerrubadaProdutoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
