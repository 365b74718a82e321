/*
 * Shows manifest rows with their id, origin and destination in a RecyclerView and reports row taps
 * through OnItemClickListener. updateList replaces the whole list and redraws every row.
 * getItemCount reports zero when the list is null.
 */
package br.com.pelroro.coletor.operacoes.tms.embarque;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemConferenciaEmbarqueBinding;

import java.util.List;

public class ConferenciaEmbarqueAdapter extends RecyclerView.Adapter<ConferenciaEmbarqueAdapter.ViewHolder> {

    private List<ConferenciaEmbarqueViewModel.ManifestoItem> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ConferenciaEmbarqueViewModel.ManifestoItem item);
    }

    public ConferenciaEmbarqueAdapter(List<ConferenciaEmbarqueViewModel.ManifestoItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The given list reference is kept as is. A null list is accepted, and getItemCount then
     * returns 0.
     */
    public void updateList(List<ConferenciaEmbarqueViewModel.ManifestoItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemConferenciaEmbarqueBinding binding = ItemConferenciaEmbarqueBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConferenciaEmbarqueViewModel.ManifestoItem item = items.get(position);
        holder.binding.tvManifestoId.setText(item.manifestoId);
        holder.binding.tvOrigem.setText(item.origem);
        holder.binding.tvDestino.setText(item.destino);
        
        // The click listener is set again on every bind, so a recycled view always reports the
        // item it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemConferenciaEmbarqueBinding binding;

        public ViewHolder(ItemConferenciaEmbarqueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
