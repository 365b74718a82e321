/*
 * Binds Ressuprimento.RessuprimentoItem rows (id, origin, destination, client) to item views and
 * reports row taps to a listener. Ressuprimento supplies a listener that looks up the tapped id
 * directly, and it replaces the whole list through updateList whenever the view model publishes
 * one.
 */
package br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemRessuprimentoBinding;

import java.util.List;

public class RessuprimentoAdapter extends RecyclerView.Adapter<RessuprimentoAdapter.ViewHolder> {

    private List<Ressuprimento.RessuprimentoItem> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Ressuprimento.RessuprimentoItem item);
    }

    public RessuprimentoAdapter(List<Ressuprimento.RessuprimentoItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Keeps the given list reference rather than a copy and rebinds every row.
     */
    public void updateList(List<Ressuprimento.RessuprimentoItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRessuprimentoBinding binding = ItemRessuprimentoBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Ressuprimento.RessuprimentoItem item = items.get(position);
        holder.binding.tvIdRessuprimento.setText(item.id);
        holder.binding.tvOrigem.setText(item.origem);
        holder.binding.tvDestino.setText(item.destino);
        holder.binding.tvCliente.setText(item.cliente);

        // The click captures the item bound at this moment; when the holder is reused, binding
        // sets a new listener with the new item.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemRessuprimentoBinding binding;

        public ViewHolder(@NonNull ItemRessuprimentoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
