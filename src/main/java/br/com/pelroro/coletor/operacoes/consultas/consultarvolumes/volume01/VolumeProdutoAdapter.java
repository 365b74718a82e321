/*
 * Shows the products of one shipping volume, one ItemVolumeProdutoBinding row per VolumeItem with
 * its code, label, product name and quantity, and calls the listener with a row's item when that
 * row is tapped. The adapter keeps a reference to the list it is given and offers no way to
 * replace it, so the rows reflect that list's contents whenever they are bound.
 */
package br.com.pelroro.coletor.operacoes.consultas.consultarvolumes.volume01;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import br.com.pelroro.coletor.databinding.ItemVolumeProdutoBinding;

/**
 * The products of a shipping volume. A tap hands the item to the listener.
 */
public class VolumeProdutoAdapter extends RecyclerView.Adapter<VolumeProdutoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ConsultaConsultarVolume01ViewModel.VolumeItem item);
    }

    private final List<ConsultaConsultarVolume01ViewModel.VolumeItem> lista;
    private final OnItemClickListener listener;

    public VolumeProdutoAdapter(List<ConsultaConsultarVolume01ViewModel.VolumeItem> lista, OnItemClickListener listener) {
        this.lista = lista;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemVolumeProdutoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConsultaConsultarVolume01ViewModel.VolumeItem item = lista.get(position);
        holder.binding.tvCodigo.setText(item.codigo);
        holder.binding.tvEtiqueta.setText(item.etiqueta);
        holder.binding.tvNomeProduto.setText(item.nome);
        holder.binding.tvQuantidade.setText(item.quantidade);
        // The click listener is set again on every bind, so a recycled holder reports the item it
        // shows now and not the one it showed before.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // The count is read from the held list at each call, so additions to it only appear once
        // the adapter is notified of them.
        return lista.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemVolumeProdutoBinding binding;

        ViewHolder(ItemVolumeProdutoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
