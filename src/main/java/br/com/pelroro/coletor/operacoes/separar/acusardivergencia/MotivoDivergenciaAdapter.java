package br.com.pelroro.coletor.operacoes.separar.acusardivergencia;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemMotivoDivergenciaBinding;

import java.util.List;

/**
 * Single-choice list in which only the row at selectedPosition is drawn as marked.
 */
public class MotivoDivergenciaAdapter extends RecyclerView.Adapter<MotivoDivergenciaAdapter.ViewHolder> {

    private List<String> items;
    /**
     * -1 means nothing is selected. updateList does not reset it, so the index carries over to a
     * new list.
     */
    private int selectedPosition = -1; // Começa sem nada selecionado
    private final OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(String motivo);
    }

    public MotivoDivergenciaAdapter(List<String> items, OnItemSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Atualiza a lista quando a API retorna os dados.
     */
    public void updateList(List<String> newItems) {
        this.items = newItems;
        // Full redraw, because the whole list is replaced.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMotivoDivergenciaBinding binding = ItemMotivoDivergenciaBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String motivo = items.get(position);
        holder.binding.tvMotivo.setText(motivo);

        // Atualiza o visual do botão radio
        holder.binding.rbSelecionado.setChecked(position == selectedPosition);

        // Se a linha estiver selecionada, pinta de azul claro e deixa o texto azul, senão branco
        if (position == selectedPosition) {
            holder.binding.cardItem.setCardBackgroundColor(Color.parseColor("#E3F2FD")); // Azul super clarinho
            holder.binding.tvMotivo.setTextColor(Color.parseColor("#1976D2")); // Texto Azul escuro
        } else {
            holder.binding.cardItem.setCardBackgroundColor(Color.WHITE);
            holder.binding.tvMotivo.setTextColor(Color.parseColor("#333333")); // Texto padrão
        }

        // Lida com o clique na linha inteira
        holder.itemView.setOnClickListener(v -> {
            int previousPosition = selectedPosition;
            // The position is read at click time, because the position captured when the row was
            // bound can be stale after list changes.
            selectedPosition = holder.getAdapterPosition();

            // Redesenha a linha antiga (para desmarcar) e a nova (para marcar)
            notifyItemChanged(previousPosition);
            // Both the old and the new row are redrawn, so exactly one stays marked.
            notifyItemChanged(selectedPosition);

            if (listener != null) {
                listener.onItemSelected(motivo);
            }
        });

        // Se clicarem diretamente no botão bolinha, simulamos o clique na linha
        holder.binding.rbSelecionado.setOnClickListener(v -> holder.itemView.performClick());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMotivoDivergenciaBinding binding;

        public ViewHolder(ItemMotivoDivergenciaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
