package br.com.pelroro.coletor.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import br.com.pelroro.coletor.R;

/**
 * Spinner adapter of the app's standard look: each item's toString() in spinner_item_padrao, for
 * the closed spinner and for its drop-down alike.
 */
public class StandardSpinnerAdapter<T> extends ArrayAdapter<T> {

    public StandardSpinnerAdapter(Context context, List<T> itens) {
        super(context, R.layout.spinner_item_padrao, itens);
        setDropDownViewResource(R.layout.spinner_item_padrao);
    }
}
