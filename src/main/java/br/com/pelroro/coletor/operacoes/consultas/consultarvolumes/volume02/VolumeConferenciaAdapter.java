/*
 * RecyclerView adapter that draws each VolumeConferenciaItem as a card, showing the volume,
 * cod_we, checker, date, pallet and background color. Row taps go to the listener only when
 * podeExcluir is true and a listener was given, so the same adapter serves both read-only and
 * delete-enabled screens.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume02;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemVolumeConferenciaBinding;

import java.util.List;

/*
 * ==============================================================================================================================
 * ========= PROGRAMA: VolumeConferenciaAdapter.java
 * ========= DESCRIÇÃO: Adapter para lista de volumes conferidos na Consulta 02.
 * ==============================================================================================================================
 */

public class VolumeConferenciaAdapter extends RecyclerView.Adapter<VolumeConferenciaAdapter.ViewHolder> {

    /**
     * Kept as given and read on every bind and count.
     */
    private final List<ConsultaConsultarVolume02ViewModel.VolumeConferenciaItem> items;
    private final OnItemClickListener listener;
    /**
     * Fixed when the adapter is built; a new adapter is needed to change it.
     */
    private final boolean podeExcluir;

    public interface OnItemClickListener {
        void onItemClick(ConsultaConsultarVolume02ViewModel.VolumeConferenciaItem item);
    }

    public VolumeConferenciaAdapter(List<ConsultaConsultarVolume02ViewModel.VolumeConferenciaItem> items, boolean podeExcluir, OnItemClickListener listener) {
        this.items = items;
        this.podeExcluir = podeExcluir;
        this.listener = listener;
    }

    // Criação do ViewHolder do recycler Adapter
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here, because RecyclerView adds the row itself.
        ItemVolumeConferenciaBinding binding = ItemVolumeConferenciaBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    // Atualiza a linha do recycler Adapter
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from RecyclerView and is within 0 to getItemCount() - 1.
        ConsultaConsultarVolume02ViewModel.VolumeConferenciaItem item = items.get(position);
        holder.binding.tvVolume.setText(item.volume);
        holder.binding.tvWSaida.setText(item.codWe);
        holder.binding.tvConferente.setText(item.nomeConferente);
        holder.binding.tvData.setText(item.dataConferencia);
        holder.binding.tvPalete.setText(item.palete);
        // The color was worked out in the item from its "conferido" flag.
        holder.binding.cardVolume.setCardBackgroundColor(item.corFundo);
        // Set on every bind so that a recycled view forwards the item now bound to it, not the
        // earlier one.
        holder.itemView.setOnClickListener(v -> {
            // When deletion is off, the tap is consumed silently.
            if (podeExcluir && listener != null) listener.onItemClick(item);
        });
    }

    // Função para retornar o número de itens
    @Override
    public int getItemCount() { return items.size(); }

    // Cria o ViewHolder com a visualização do item
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row binding so bind calls can reach the views directly.
         */
        final ItemVolumeConferenciaBinding binding;
        public ViewHolder(ItemVolumeConferenciaBinding b) { super(b.getRoot()); this.binding = b; }
    }
}
