/*
 * RecyclerView adapter that shows each kanban label item as a card of product, code, asset, lot,
 * packaging, dates and serial. A tap on a card is reported to the listener given at construction.
 * updateList swaps the whole list and redraws every row.
 */
package br.com.pelroro.coletor.operacoes.etiquetas.kanban;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemEtiquetaKanbanBinding;

import java.util.List;

public class EtiquetaKanbanAdapter extends RecyclerView.Adapter<EtiquetaKanbanAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. It may be null, which getItemCount treats as empty.
     */
    private List<ImprimirEtiquetaKanbanViewModel.EtiquetaItem> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ImprimirEtiquetaKanbanViewModel.EtiquetaItem item);
    }

    public EtiquetaKanbanAdapter(List<ImprimirEtiquetaKanbanViewModel.EtiquetaItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the reference and refreshes all rows, so any change in size or content appears at
     * once.
     */
    public void updateList(List<ImprimirEtiquetaKanbanViewModel.EtiquetaItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEtiquetaKanbanBinding binding = ItemEtiquetaKanbanBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Called only for positions below getItemCount, so a null list never reaches here.
        ImprimirEtiquetaKanbanViewModel.EtiquetaItem item = items.get(position);

        holder.binding.tvNomeProduto.setText(item.nomeProd);
        // processarLista fills these with optString, so a missing value shows as just the prefix,
        // for example "Cód: ".
        holder.binding.tvCodigo.setText("Cód: " + item.codProd);
        holder.binding.tvPatrimonio.setText("Pat: " + item.patrimonio);

        String infoLote = "Lote: " + item.lote + " - Emb: " + item.embalagem;
        holder.binding.tvLoteEmbalagem.setText(infoLote);

        String infoDatas = "Fab: " + item.dtFabricacao + " Val: " + item.dtValidade;
        holder.binding.tvDatas.setText(infoDatas);

        holder.binding.tvSerie.setText("Série: " + item.serie);

        // The lambda captures this position's item. Each rebind sets a new listener, so a recycled
        // card reports its current item.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemEtiquetaKanbanBinding binding;

        public ViewHolder(ItemEtiquetaKanbanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
