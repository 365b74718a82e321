/*
 * Fills each list row with a position text, a description, a note and an image, all taken from
 * four parallel lists at the same index. The position list also backs the ArrayAdapter, so its
 * size sets the row count. Because getView reads the other three lists by that index, each of them
 * must be at least as long as the position list.
 */
package br.com.pelroro.coletor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelroro.coletor.R;

import java.util.ArrayList;

public class AdapterCardImagem extends ArrayAdapter<String> {

    private final Activity context;
    private final ArrayList<String> posicao;
    private final ArrayList<String> descricao;
    private final ArrayList<String> observacao;
    private final ArrayList<Integer> imageid;

    /**
     * Keeps the caller's lists by reference, so later changes to them show up on the next redraw.
     */
    public AdapterCardImagem(Activity context, ArrayList<String> posicao, ArrayList<String> descricao, ArrayList<String> observacao, ArrayList<Integer> imageid ) {
        super(context, R.layout.activity_adapter_card_imagem, posicao);

        this.context=context;
        this.posicao=posicao;
        this.descricao=descricao;
        this.observacao=observacao;
        this.imageid=imageid;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        LayoutInflater inflater = context.getLayoutInflater();
        // A recycled row is reused as it is; only a null one is inflated, and its child views are
        // looked up again on every call.
        if (view == null)
            rowView = inflater.inflate(R.layout.activity_adapter_card_imagem, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.textViewPosicao);
        TextView txtTitle2 = (TextView) rowView.findViewById(R.id.textViewDescricao);
        TextView txtTitle3 = (TextView) rowView.findViewById(R.id.textViewObservacao);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageViewFlag);
        txtTitle.setText(posicao.get(position));
        txtTitle2.setText(descricao.get(position));
        txtTitle3.setText(observacao.get(position));

        imageView.setImageResource(imageid.get(position));
        return rowView;

    };

    public ArrayList<String> getPosicao() {
        return posicao;
    }
}
