/*
 * Renders each DocumentoItem as a row showing client, code, order number and a percentage both as
 * text and as a progress bar, and reports taps through OnItemClickListener. The activity supplies
 * the listener and replaces the whole list through updateList whenever the view model publishes a
 * new one.
 */
package br.com.pelroro.coletor.operacoes.separar.produto.produto;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemSepararProdutoBinding;

import java.util.List;

public class SepararProdutoAdapter extends RecyclerView.Adapter<SepararProdutoAdapter.ViewHolder> {

    /**
     * May be set to null through updateList; getItemCount then reports zero rows.
     */
    private List<SepararProdutoViewModel.DocumentoItem> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SepararProdutoViewModel.DocumentoItem item);
    }

    public SepararProdutoAdapter(
            List<SepararProdutoViewModel.DocumentoItem> items,
            OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Swaps the reference instead of copying the list, then redraws every row.
     */
    public void updateList(List<SepararProdutoViewModel.DocumentoItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSepararProdutoBinding binding = ItemSepararProdutoBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SepararProdutoViewModel.DocumentoItem item = items.get(position);

        holder.binding.tvCliente.setText(item.cliente);
        holder.binding.tvWSaida.setText(item.codWe);
        holder.binding.tvPedido.setText("Ped: " + item.numeroPedido);

        holder.binding.tvPercentual.setText(item.percentual + "%");
        // Text starting with "100" gets the first color; any other text, such as "99,5", gets the
        // second.
        if (item.percentual.startsWith("100"))
            holder.binding.tvPercentual.setTextColor(Color.parseColor("#388E3C"));
        else
            holder.binding.tvPercentual.setTextColor(Color.parseColor("#1976D2"));

        try {
            // Accepts a comma decimal separator: "87,5" parses to 87.5 and the bar shows 87. Text
            // that does not parse sets the bar to 0.
            float perc = Float.parseFloat(item.percentual.replace(",", "."));
            holder.binding.pbProgresso.setProgress((int) perc);
        } catch (Exception e) {
            holder.binding.pbProgresso.setProgress(0);
        }

        // The picking-type label appears only for items whose bvarejo_picking was exactly "1".
        if (item.isHospitalar)
            holder.binding.tvTipoPicking.setVisibility(View.VISIBLE);
        else
            holder.binding.tvTipoPicking.setVisibility(View.GONE);

        // The listener receives the bound item itself, not its position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSepararProdutoBinding binding;

        public ViewHolder(ItemSepararProdutoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
