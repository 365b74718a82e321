/*
 * Binds the manifest list to RecyclerView rows showing id, origin, destination and pallet count
 * text, and passes a tapped row's item back through OnItemClickListener. The whole list reference
 * is replaced by updateList.
 */
package br.com.pelroro.coletor.operacoes.tms.separar.separar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemSepararTmsBinding;

import java.util.List;

public class SepararTMSAdapter extends RecyclerView.Adapter<SepararTMSAdapter.ViewHolder> {

    private List<SepararTMSViewModel.ManifestoTMS> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SepararTMSViewModel.ManifestoTMS item);
    }

    public SepararTMSAdapter(List<SepararTMSViewModel.ManifestoTMS> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void updateList(List<SepararTMSViewModel.ManifestoTMS> newItems) {
        // The given list is held as is, not copied, and every row is redrawn because no diff is
        // computed.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSepararTmsBinding binding = ItemSepararTmsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SepararTMSViewModel.ManifestoTMS item = items.get(position);
        holder.binding.tvManifestoId.setText(item.manifestoId);
        holder.binding.tvOrigem.setText(item.origem);
        holder.binding.tvDestino.setText(item.destino);
        // qtdPaletes already carries its suffix from SepararTMSViewModel, e.g. "12 Paletes".
        holder.binding.tvQtdPaletes.setText(item.qtdPaletes);

        // The listener is set on each bind, so a recycled row always reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSepararTmsBinding binding;
        ViewHolder(ItemSepararTmsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
