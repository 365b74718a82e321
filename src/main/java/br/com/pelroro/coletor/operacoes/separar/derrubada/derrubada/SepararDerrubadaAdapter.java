/*
 * RecyclerView adapter for the OndaItem rows of SepararDerrubadaViewModel. Each row shows the id,
 * client, unit, warehouse and order count with fixed labels, and a tap hands that row's item to
 * the listener. updateList replaces the whole list at once.
 */
package br.com.pelroro.coletor.operacoes.separar.derrubada.derrubada;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemDerrubadaBinding;

import java.util.List;

public class SepararDerrubadaAdapter extends RecyclerView.Adapter<SepararDerrubadaAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SepararDerrubadaViewModel.OndaItem item);
    }

    /**
     * Held by reference and not copied; updateList swaps it for a new one.
     */
    private List<SepararDerrubadaViewModel.OndaItem> items;
    private final OnItemClickListener listener;

    public SepararDerrubadaAdapter(List<SepararDerrubadaViewModel.OndaItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void updateList(List<SepararDerrubadaViewModel.OndaItem> newItems) {
        this.items = newItems;
        // Redraws every row, since no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDerrubadaBinding binding = ItemDerrubadaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the current list. The click lambda is rebound on every bind, so a
        // recycled view reports the item it now shows.
        SepararDerrubadaViewModel.OndaItem item = items.get(position);
        holder.binding.tvDerrubadaId.setText(item.derrubadaId);
        holder.binding.tvCliente.setText("Cliente: " + item.cliente);
        holder.binding.tvUnidade.setText("Unidade: " + item.unidade);
        holder.binding.tvArmazem.setText("Armazém: " + item.armazem);
        holder.binding.tvQtdPedidos.setText("Qde Pedidos: " + item.qtdSaidas);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDerrubadaBinding binding;
        public ViewHolder(ItemDerrubadaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
