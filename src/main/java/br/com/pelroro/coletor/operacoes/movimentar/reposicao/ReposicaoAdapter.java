/*
 * RecyclerView adapter that shows a list of product code strings. Each row has a remove icon that
 * reports the row's position to OnItemClickListener. updateList replaces the whole list and
 * rebinds every row.
 */
package br.com.pelroro.coletor.operacoes.movimentar.reposicao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelroro.coletor.R;

import java.util.List;

public class ReposicaoAdapter extends RecyclerView.Adapter<ReposicaoAdapter.ViewHolder> {
    private List<String> produtos;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onDeleteClick(int position);
    }

    /**
     * The list is kept by reference; the owner replaces it through updateList.
     */
    public ReposicaoAdapter(List<String> produtos, OnItemClickListener listener) {
        this.produtos = produtos;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reposicao_produto, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String codigo = produtos.get(position);
        holder.tvCodigo.setText(codigo);
        // The position is captured at bind time. It stays in step with the list because updateList
        // calls notifyDataSetChanged, which rebinds every row after each change.
        holder.btnRemover.setOnClickListener(v -> listener.onDeleteClick(position));
    }

    @Override
    public int getItemCount() { return produtos.size(); }

    public void updateList(List<String> novaLista) {
        this.produtos = novaLista;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCodigo;
        ImageView btnRemover;
        public ViewHolder(View itemView) {
            super(itemView);
            tvCodigo = itemView.findViewById(R.id.tvCodigoProduto);
            btnRemover = itemView.findViewById(R.id.btnRemover);
        }
    }
}
