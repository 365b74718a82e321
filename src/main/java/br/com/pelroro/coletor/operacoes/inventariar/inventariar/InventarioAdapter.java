/*
 * Lists the pending inventories, one item_inventario_pendente row per InventarioItem showing its
 * code, client, warehouse and inventory type, and passes a tapped row's item to the listener. Each
 * ViewHolder looks up its four TextViews by id once when created, so onBindViewHolder only copies
 * the item's fields into them. Items are read from the list passed to the constructor, which the
 * adapter keeps without copying.
 */
package br.com.pelroro.coletor.operacoes.inventariar.inventariar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import br.com.pelroro.coletor.R;

/**
 * The pending inventories (item_inventario_pendente). A tap hands the inventory to the listener.
 */
public class InventarioAdapter extends RecyclerView.Adapter<InventarioAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(InventariarViewModel.InventarioItem item);
    }

    private final List<InventariarViewModel.InventarioItem> lista;
    private final OnItemClickListener listener;

    public InventarioAdapter(List<InventariarViewModel.InventarioItem> lista, OnItemClickListener listener) {
        this.lista = lista;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inventario_pendente, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InventariarViewModel.InventarioItem item = lista.get(position);
        holder.tvCodigo.setText(item.codigo);
        holder.tvCliente.setText(item.cliente);
        holder.tvArmazem.setText(item.armazem);
        holder.tvTipo.setText(item.tipoInventario);
        // Replaced on every bind so that a recycled row reports the inventory it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCodigo, tvCliente, tvArmazem, tvTipo;

        ViewHolder(View view) {
            super(view);
            tvCodigo = view.findViewById(R.id.tvCodigo);
            tvCliente = view.findViewById(R.id.tvCliente);
            tvArmazem = view.findViewById(R.id.tvArmazem);
            // The inventory type goes into the view with id tvLabelInv; the layout must contain
            // that id, or findViewById returns null here and setText on tvTipo throws during
            // binding.
            tvTipo = view.findViewById(R.id.tvLabelInv);
        }
    }
}
