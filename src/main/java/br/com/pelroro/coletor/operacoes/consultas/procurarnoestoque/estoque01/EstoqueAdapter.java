/*
 * Binds a list of EstoqueItem to rows of the item_estoque_resultado layout, one row per item. Each
 * row's position, warehouse, quantity and unit are written into four text views. ViewHolder keeps
 * the generated binding, so onBindViewHolder reaches the views without lookups.
 */
package br.com.pelroro.coletor.operacoes.consultas.procurarnoestoque.estoque01;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemEstoqueResultadoBinding;

import java.util.List;

public class EstoqueAdapter extends RecyclerView.Adapter<EstoqueAdapter.ViewHolder> {

    /**
     * The list is held by reference; the activity builds a new adapter for every new list, so this
     * one is never told about changes.
     */
    private final List<ConsultaProcurarNoEstoque01ViewModel.EstoqueItem> items;

    public EstoqueAdapter(List<ConsultaProcurarNoEstoque01ViewModel.EstoqueItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEstoqueResultadoBinding binding = ItemEstoqueResultadoBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind overwrites all four fields, so a recycled row shows no text from its previous
        // item.
        ConsultaProcurarNoEstoque01ViewModel.EstoqueItem item = items.get(position);
        holder.binding.tvPosicao.setText(item.posicao);
        holder.binding.tvArmazem.setText(item.armazem);
        holder.binding.tvQuantidade.setText(item.quantidade);
        holder.binding.tvUnidade.setText(item.unidade);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemEstoqueResultadoBinding binding;

        public ViewHolder(ItemEstoqueResultadoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
