/*
 * Binds the forklift orders to list rows that show the position, "id - warehouse", the client and
 * the type icon, and passes each tapped order to the listener. The list reference is kept as given
 * and replaced whole, and a change redraws every row.
 */
package br.com.pelroro.coletor.operacoes.movimentar.empilhadeira;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemOrdemEmpilhadeiraBinding;

import java.util.List;

public class EmpilhadeiraAdapter extends RecyclerView.Adapter<EmpilhadeiraAdapter.ViewHolder> {

    private List<EmpilhadeiraViewModel.OrdemItem> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(EmpilhadeiraViewModel.OrdemItem item);
    }

    public EmpilhadeiraAdapter(List<EmpilhadeiraViewModel.OrdemItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Stores the caller's list rather than a copy and redraws every row. A null list is accepted
     * and shows no rows, because getItemCount returns 0.
     */
    public void updateList(List<EmpilhadeiraViewModel.OrdemItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOrdemEmpilhadeiraBinding binding = ItemOrdemEmpilhadeiraBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmpilhadeiraViewModel.OrdemItem item = items.get(position);

        holder.binding.tvPosicao.setText(item.posicao);

        // Exibe ID da requisição e o armazém
        holder.binding.tvDescricao.setText(item.id + " - " + item.armazem);

        // Exibe o cliente
        holder.binding.tvObservacao.setText(item.cliente);

        // Configura o ícone com base no tipo (SUBIR/DESCER)
        holder.binding.imgTipoOrdem.setImageResource(item.iconeResId);

        // The click handler captures the item bound at this position, so a recycled row always
        // reports its current order.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemOrdemEmpilhadeiraBinding binding;
        public ViewHolder(ItemOrdemEmpilhadeiraBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
