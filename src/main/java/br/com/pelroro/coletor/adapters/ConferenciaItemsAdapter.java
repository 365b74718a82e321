/*
 * Lists PaleteItem entries as colored cards in a RecyclerView and tracks one selected row, which
 * is drawn with a thicker blue outline. onBindViewHolder sets the title and details, colors the
 * card from the item's color string and installs a click handler. That handler updates
 * selectedPosition, redraws the old and new rows, then calls the listener. updateList swaps the
 * whole list and clearSelection drops the outline, both by asking RecyclerView to rebind.
 */
package br.com.pelroro.coletor.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.R;
import br.com.pelroro.coletor.model.PaleteItem;

import java.util.ArrayList;
import java.util.List;

public class ConferenciaItemsAdapter extends RecyclerView.Adapter<ConferenciaItemsAdapter.ViewHolder> {

    private List<PaleteItem> items;
    private final OnItemClickListener listener;
    /**
     * Adapter index of the outlined row, or -1 when none; updateList does not reset it, so the
     * same index stays outlined in a new list.
     */
    private int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(PaleteItem item, int position);
    }

    public ConferenciaItemsAdapter(List<PaleteItem> items, OnItemClickListener listener) {
        // A null list becomes an empty one, so getItemCount never has to check for null.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    public void updateList(List<PaleteItem> newItems) {
        this.items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        int previousSelected = selectedPosition;
        selectedPosition = -1;
        // Only the previously selected row is redrawn, which removes its outline.
        notifyItemChanged(previousSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detalhe_colorido, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaleteItem item = items.get(position);

        holder.tvTitulo.setText(item.getTitulo());

        // --- CONFIGURAÇÃO DOS TEXTOS (CAMPOS VERTICAIS) ---
        if (item.getDetalhe1() != null && !item.getDetalhe1().isEmpty()) {
            holder.tvDetalhe1.setText(item.getDetalhe1());
            holder.tvDetalhe1.setVisibility(View.VISIBLE);
        } else {
            // An empty or null first detail hides its view; the second detail has no such check
            // and is set as given.
            holder.tvDetalhe1.setVisibility(View.GONE);
        }

        holder.tvDetalhe2.setText(item.getDetalhe2());

        // --- APLICA A COR DINÂMICA NO ITEM ---
        if (holder.cardView != null) {
            String corHex = item.getCor();

            // A null or empty color falls back to white, which gets the dark default texts below.
            if (corHex == null || corHex.isEmpty()) {
                corHex = "#FFFFFF"; // Fundo Branco
            }

            // If the color cannot be parsed, the catch resets the background and text colors; the
            // stroke below is set either way.
            try {
                int backgroundColor = android.graphics.Color.parseColor(corHex);
                holder.cardView.setCardBackgroundColor(backgroundColor);

                // --- LÓGICA DE INVERSÃO (Apenas cor da palavra) ---
                if (corHex.equalsIgnoreCase("#388E3C")) {
                    // Contraste para Verde
                    holder.tvTitulo.setTextColor(android.graphics.Color.WHITE);
                    // Only the exact string "#388E3C", in any letter case, gets white text; the
                    // same green written another way keeps the dark defaults.
                    holder.tvDetalhe1.setTextColor(android.graphics.Color.WHITE);
                    holder.tvDetalhe2.setTextColor(android.graphics.Color.WHITE);
                } else {
                    // Cores Padrao (Visiveis sobre branco)
                    holder.tvTitulo.setTextColor(android.graphics.Color.BLACK);
                    holder.tvDetalhe1.setTextColor(android.graphics.Color.parseColor("#333333"));
                    holder.tvDetalhe2.setTextColor(android.graphics.Color.parseColor("#1976D2"));
                }
            } catch (Exception e) {
                holder.cardView.setCardBackgroundColor(android.graphics.Color.WHITE);
                holder.tvTitulo.setTextColor(android.graphics.Color.BLACK);
                holder.tvDetalhe1.setTextColor(android.graphics.Color.DKGRAY);
                holder.tvDetalhe2.setTextColor(android.graphics.Color.BLUE);
            }

            // The selected row gets a blue outline of width 6 and every other row a thin grey one
            // of width 2; this is redone on every bind, so recycled cards lose stale outlines.
            if (selectedPosition == position) {
                holder.cardView.setStrokeColor(android.graphics.Color.parseColor("#1976D2"));
                holder.cardView.setStrokeWidth(6);
            } else {
                holder.cardView.setStrokeColor(android.graphics.Color.parseColor("#DDDDDD"));
                holder.cardView.setStrokeWidth(2);
            }
        }

        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because rows may have moved since binding. A tap
            // while it is NO_POSITION (-1) is ignored. The previous row is redrawn to drop its outline.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            int previous = selectedPosition;
            selectedPosition = clicked;
            // Example: with row 1 selected and a tap on row 3, previous is 1, rows 1 and 3 both
            // rebind, and row 3 now draws the blue outline.
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            // The listener gets the item captured at bind time together with the position read at
            // the tap.
            if (listener != null) listener.onItemClick(item, selectedPosition);
        });
    }

    @Override
    public int getItemCount() { return items.size(); }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitulo, tvDetalhe1, tvDetalhe2;
        com.google.android.material.card.MaterialCardView cardView;

        ViewHolder(View v) {
            super(v);
            tvTitulo = v.findViewById(R.id.tvTitulo);
            tvDetalhe1 = v.findViewById(R.id.tvDetalhe1);
            tvDetalhe2 = v.findViewById(R.id.tvDetalhe2);

            // The outline and colors need the MaterialCardView, which is either the row root or
            // its child cardRoot; if neither exists, cardView stays null and onBindViewHolder
            // skips all coloring.
            if (v instanceof com.google.android.material.card.MaterialCardView) {
                cardView = (com.google.android.material.card.MaterialCardView) v;
            } else {
                cardView = v.findViewById(R.id.cardRoot);
            }
        }
    }
}
