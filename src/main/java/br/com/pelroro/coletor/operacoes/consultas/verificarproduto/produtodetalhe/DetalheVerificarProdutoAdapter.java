/*
 * Binds each detail row to an ItemDetalheGenericoBinding, setting its label text, value text and
 * value color.
 */
package br.com.pelroro.coletor.operacoes.consultas.verificarproduto.produtodetalhe;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.databinding.ItemDetalheGenericoBinding;

import java.util.List;

public class DetalheVerificarProdutoAdapter extends RecyclerView.Adapter<DetalheVerificarProdutoAdapter.ViewHolder> {

    private final List<ConsultaVerificarProdutoDetalheViewModel.DetalheItem> items;

    public DetalheVerificarProdutoAdapter(List<ConsultaVerificarProdutoDetalheViewModel.DetalheItem> items) {
        // Keeps the caller's list reference, and nothing here calls notify methods, so the list
        // must not change after the adapter is attached. The detail screen builds a new adapter
        // for each list.
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetalheGenericoBinding binding = ItemDetalheGenericoBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from RecyclerView and stays below getItemCount, so get stays in range.
        ConsultaVerificarProdutoDetalheViewModel.DetalheItem item = items.get(position);

        holder.binding.tvLabel.setText(item.label);
        holder.binding.tvValor.setText(item.valor);
        // Color is set on every bind, so a recycled row never keeps the previous item's color.
        holder.binding.tvValor.setTextColor(item.corValor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDetalheGenericoBinding binding;

        public ViewHolder(ItemDetalheGenericoBinding binding) {
            super(binding.getRoot());
            // Holding the binding gives onBindViewHolder direct access to the row's views without
            // lookups.
            this.binding = binding;
        }
    }
}
