/*
 * Shows each label item as a row with product name, code, asset number, lot and packaging, dates
 * and series, and hands the tapped item back through OnItemClickListener. updateList swaps in a
 * whole new list and every row is redrawn.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.embalagem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemEtiquetaEmbalagemBinding;

import java.util.List;

public class EtiquetaEmbalagemAdapter extends RecyclerView.Adapter<EtiquetaEmbalagemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ImprimirEtiquetaEmbalagemViewModel.EtiquetaItem item);
    }

    private List<ImprimirEtiquetaEmbalagemViewModel.EtiquetaItem> items;
    private final OnItemClickListener listener;

    public EtiquetaEmbalagemAdapter(List<ImprimirEtiquetaEmbalagemViewModel.EtiquetaItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows because no per-item diff is
     * computed.
     */
    public void updateList(List<ImprimirEtiquetaEmbalagemViewModel.EtiquetaItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEtiquetaEmbalagemBinding binding = ItemEtiquetaEmbalagemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImprimirEtiquetaEmbalagemViewModel.EtiquetaItem item = items.get(position);

        holder.binding.tvNomeProduto.setText(item.nomeProd);
        holder.binding.tvCodigo.setText("Cód: " + item.codProd);
        holder.binding.tvPatrimonio.setText("Pat: " + item.patrimonio);

        // Values are joined as they are, so lot L1 and packaging CX give "Lote: L1 - Emb: CX"; an
        // empty field leaves only the label text.
        holder.binding.tvLoteEmbalagem.setText("Lote: " + item.lote + " - Emb: " + item.embalagem);

        holder.binding.tvDatas.setText("Fab: " + item.dtFabricacao + " Val: " + item.dtValidade);
        holder.binding.tvSerie.setText("Série: " + item.serie);

        // The listener is set again on every bind, so a recycled row view reports the item it now
        // shows and not the one it held before.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemEtiquetaEmbalagemBinding binding;

        public ViewHolder(ItemEtiquetaEmbalagemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
