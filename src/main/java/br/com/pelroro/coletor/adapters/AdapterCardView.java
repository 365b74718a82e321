/*
 * Shows a RecyclerView of cards, one per ItemListViewCard, each with a colored background, a title
 * and up to six label and value lines. onCreateViewHolder inflates the card through view binding.
 * onBindViewHolder hands the item, the shared font size, the weight and the listener to
 * ViewHolder.bind, which routes each line through configurarLinha. A tap on a card passes its item
 * to the listener, and the adapter takes no other action.
 */
package br.com.pelroro.coletor.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.LayoutCardviewBinding;

import java.util.List;

public class AdapterCardView extends RecyclerView.Adapter<AdapterCardView.ViewHolder> {

    /**
     * Held by reference and may be null, in which case getItemCount reports zero.
     */
    private final List<ItemListViewCard> itens;
    /**
     * Only the value 1 has an effect: it enlarges the first line's label and value to 20 sp.
     */
    private final int fontSize;
    /**
     * Weight given to the first line's LinearLayout, which also gets full width and wrapped
     * height.
     */
    private final float layoutWeight;
    /**
     * May be null; taps are then ignored.
     */
    private final OnItemClickListener listener; // Interface Universal

    // --- DEFINIÇÃO DA INTERFACE (GENÉRICA) ---
    public interface OnItemClickListener {
        void onItemClick(ItemListViewCard item);
    }

    public AdapterCardView(List<ItemListViewCard> itens, int fontSize, float layoutWeight, OnItemClickListener listener) {
        this.itens = itens;
        this.fontSize = fontSize;
        this.layoutWeight = layoutWeight;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutCardviewBinding binding = LayoutCardviewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemListViewCard item = itens.get(position);
        // Passamos a listener para o bind
        holder.bind(item, fontSize, layoutWeight, listener);
    }

    @Override
    public int getItemCount() {
        return itens != null ? itens.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LayoutCardviewBinding binding;

        public ViewHolder(LayoutCardviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final ItemListViewCard item, int fontSize, float layoutWeight, final OnItemClickListener listener) {
            // 1. Título e Cor de Fundo
            binding.lblTitulo.setText(item.getLblTitulo());
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // every item needs a color such as "#RRGGBB".
            binding.cardview.setCardBackgroundColor(Color.parseColor(item.getColorCardView()));

            // 2. Layout Weight da primeira linha
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    layoutWeight
            );
            // New params are built on each bind, so a recycled card never keeps an older weight.
            binding.linearLblConteudo1.setLayoutParams(params);

            // 3. Linhas - apenas exibição
            // Linha 1
            configurarLinha(binding.lblConteudo1, binding.txtConteudo1, null,
                    item.getLblConteudo1(), item.getTxtConteudo1(), item.getCorLinha1(), fontSize);

            // Linha 2
            configurarLinha(binding.lblConteudo2, binding.txtConteudo2, binding.listviewLinha2,
                    item.getLblConteudo2(), item.getTxtConteudo2(), item.getCorLinha2(), 0);

            // Linha 3
            configurarLinha(binding.lblConteudo3, binding.txtConteudo3, binding.listviewLinha3,
                    item.getLblConteudo3(), item.getTxtConteudo3(), item.getCorLinha3(), 0);

            // Linha 4
            configurarLinha(binding.lblConteudo4, binding.txtConteudo4, binding.listviewLinha4,
                    item.getLblConteudo4(), item.getTxtConteudo4(), item.getCorLinha4(), 0);

            // Linha 5
            configurarLinha(binding.lblConteudo5, binding.txtConteudo5, binding.listviewLinha5,
                    item.getLblConteudo5(), item.getTxtConteudo5(), item.getCorLinha5(), 0);

            // Linha 6
            configurarLinha(binding.lblConteudo6, binding.txtConteudo6, binding.listviewLinha6,
                    item.getLblConteudo6(), item.getTxtConteudo6(), item.getCorLinha6(), 0);

            // Visibilidade do Checkbox
            if (!item.getExibeCheckBox()) {
                // Visibility is set in both branches because a recycled card may still carry the
                // state of its previous item.
                binding.checkBox.setVisibility(View.GONE);
                binding.listviewCheckbox.setVisibility(View.GONE);
            } else {
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.listviewCheckbox.setVisibility(View.VISIBLE);
            }

            // --- AÇÃO DE CLIQUE GENÉRICA ---
            // O adapter apenas chama a interface.
            itemView.setOnClickListener(view -> {
                // The lambda captures the item bound now, and a new listener replaces it on every
                // bind.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }

        // Helper para configurar uma linha
        private void configurarLinha(@NonNull TextView lbl, @NonNull TextView txt, @Nullable View container,
                                     String labelStr, String contentStr, String cor, int fSize) {

            if (contentStr != null && !contentStr.isEmpty()) {
                if (container != null) container.setVisibility(View.VISIBLE);

                lbl.setText(labelStr);
                txt.setText(contentStr);

                if (fSize == 1) {
                    lbl.setTextSize(20);
                    txt.setTextSize(20);
                }

                // "0" or null restores the layout's text color. Any other value must be a color string
                // that parseColor accepts.
                if (txt.getTag() == null) txt.setTag(txt.getTextColors());
                if (cor != null && !cor.equals("0")) {
                    txt.setTextColor(Color.parseColor(cor));
                } else {
                    // The tag was filled with the layout's own colors the first time this view was
                    // shown, before any setTextColor, so this restores them on a recycled view;
                    // the TextView's tag is reserved for that cache.
                    txt.setTextColor((ColorStateList) txt.getTag());
                }
            } else {
                if (container != null) container.setVisibility(View.GONE);
                lbl.setText("");
                txt.setText("");
            }
        }
    }
}
