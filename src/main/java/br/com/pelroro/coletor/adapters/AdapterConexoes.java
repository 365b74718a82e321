/*
 * Shows the configured connections in a RecyclerView from a private copy of the caller's list, and
 * sends row taps and delete taps to the one listener given at construction. setItems replaces the
 * whole copy and redraws the list, and onBindViewHolder fills each row's name and URL and sets
 * both click handlers.
 */
package br.com.pelroro.coletor.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import br.com.pelroro.coletor.databinding.ItemConexaoBinding;
import br.com.pelroro.coletor.features.configuracao.configuraconexao.ConexaoModel;

/**
 * List of the configured server connections: name and URL, with a delete button on each row.
 */
public class AdapterConexoes extends RecyclerView.Adapter<AdapterConexoes.ViewHolder> {

    public interface OnItemClickListener {
        void onDeleteClick(int position);

        void onItemClick(ConexaoModel model);
    }

    /**
     * Only setItems fills this copy, so later edits to the caller's list show only after the next
     * setItems call.
     */
    private final List<ConexaoModel> itens = new ArrayList<>();
    private final OnItemClickListener listener;

    public AdapterConexoes(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The caller hands in the same list after each change, so its content is copied. */
    public void setItems(List<ConexaoModel> novos) {
        itens.clear();
        itens.addAll(novos);
        // The whole list is replaced, so no finer change can be reported and every visible row is
        // bound again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemConexaoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConexaoModel model = itens.get(position);
        holder.binding.tvItemApelido.setText(model.getNome());
        holder.binding.tvItemUrl.setText(model.getUrl());
        // The position is read when the button is tapped, not when the row is bound, so it follows
        // rows that moved since then. While a layout is pending, RecyclerView reports NO_POSITION
        // (-1).
        holder.binding.btnDelete.setOnClickListener(v -> listener.onDeleteClick(holder.getAdapterPosition()));
        // The model captured at bind time is passed, so the listener gets the row's object rather
        // than an index.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(model));
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemConexaoBinding binding;

        ViewHolder(ItemConexaoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
