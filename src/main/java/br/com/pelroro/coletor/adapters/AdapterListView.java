/*
 * Feeds a ListView from a list of ItemListView objects using either a one-line or a four-line row
 * layout, chosen by the static layoutListView field. getView inflates a row only when none is
 * recycled. It caches the TextViews and their original text colors in an ItemSuporte stored as the
 * view's tag, then copies the item's texts in. The color string from the item's first line tints
 * every value text, and rows alternate white and grey backgrounds by position.
 */
package br.com.pelroro.coletor.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.pelroro.coletor.R;

import java.util.List;

public class AdapterListView extends BaseAdapter {

    /**
     * Static and shared by every instance; set it to 1 or 4 before the list draws, because getView
     * checks it when inflating and again when filling each row.
     */
    public static int layoutListView;
    /**
     * Raw list; getItem and getView cast each element to ItemListView, so any other type throws
     * ClassCastException.
     */
    private final List itens;
    private final LayoutInflater mInflater;

    public AdapterListView(AppCompatActivity context, List itens){
        this.itens = itens;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        //retorna a quantidade de itens que é mostrada.
        return itens.size();
    }

    @Override
    public ItemListView getItem(int position) {
        //retorna o item
        return (ItemListView) itens.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the index rather than the item.
     */
    @Override
    public long getItemId(int position) {
        //retorna a posição como id do item
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ItemSuporte itemHolder;

        //se a view estiver nula (nunca criada), inflamos o layout nela.
        if (convertView == null) {

            if (layoutListView == 1) {
                convertView = mInflater.inflate(R.layout.layout_listview_uma_linha, null);
            }

            if (layoutListView == 4) {
                convertView = mInflater.inflate(R.layout.layout_listview_quatro_linhas, null);
            }

            // Any layoutListView other than 1 or 4 inflates nothing and ends here with an
            // AssertionError.
            if (convertView == null) {
                throw new AssertionError();
            }

            //cria um item de suporte para não precisarmos sempre
            //dar um findViewById
            itemHolder = new ItemSuporte();
            itemHolder.lblConteudo1 = (TextView) convertView.findViewById(R.id.lblConteudo1);
            itemHolder.txtConteudo1 = (TextView) convertView.findViewById(R.id.txtConteudo1);
            itemHolder.corLinha = (TextView) convertView.findViewById(R.id.corLinha);
            // The layout's default text colors are saved before any tint, so a recycled row can
            // return to them when its next item has color "0".
            itemHolder.corPadrao1 = itemHolder.txtConteudo1.getTextColors();

            if (layoutListView == 4) {
                itemHolder.lblConteudo2 = (TextView) convertView.findViewById(R.id.lblConteudo2);
                itemHolder.txtConteudo2 = (TextView) convertView.findViewById(R.id.txtConteudo2);

                itemHolder.lblConteudo3 = (TextView) convertView.findViewById(R.id.lblConteudo3);
                itemHolder.txtConteudo3 = (TextView) convertView.findViewById(R.id.txtConteudo3);

                itemHolder.lblConteudo4 = (TextView) convertView.findViewById(R.id.lblConteudo4);
                itemHolder.txtConteudo4 = (TextView) convertView.findViewById(R.id.txtConteudo4);
                itemHolder.corPadrao2 = itemHolder.txtConteudo2.getTextColors();
                itemHolder.corPadrao3 = itemHolder.txtConteudo3.getTextColors();
                itemHolder.corPadrao4 = itemHolder.txtConteudo4.getTextColors();

                itemHolder.listview_linha1 = (LinearLayout) convertView.findViewById(R.id.listview_linha1);
                itemHolder.listview_linha2 = (LinearLayout) convertView.findViewById(R.id.listview_linha2);
                itemHolder.listview_linha3 = (LinearLayout) convertView.findViewById(R.id.listview_linha3);
                itemHolder.listview_linha4 = (LinearLayout) convertView.findViewById(R.id.listview_linha4);
            }


            //define os itens de suporte como tag.
            convertView.setTag(itemHolder);

        //se a view já existe, pega os itens de suporte.
        } else {
            // A recycled view already carries its ItemSuporte, so no lookup is repeated.
            itemHolder = (ItemSuporte) convertView.getTag();
        }

        //pega os dados do objeto correspondente a cada view
        ItemListView item = (ItemListView) itens.get(position);

        itemHolder.lblConteudo1.setText(item.getLblConteudo1());
        itemHolder.txtConteudo1.setText(item.getTxtConteudo1());
        itemHolder.corLinha.setText(item.getCorLinha());

        // The color is read back from the corLinha view's text. "0" means default colors, and
        // anything else goes to Color.parseColor, which throws on a string it cannot read. For
        // example, "#FF0000" turns every value text red, while "0" restores each saved default.
        String cor = itemHolder.corLinha.getText().toString();
        if (!cor.equals("0")) {
            itemHolder.txtConteudo1.setTextColor(Color.parseColor(cor));
        } else {
            itemHolder.txtConteudo1.setTextColor(itemHolder.corPadrao1);
        }

        // The same color choice is repeated for values 2 to 4; labels are never tinted.
        if (layoutListView == 4) {
            itemHolder.lblConteudo2.setText(item.getLblConteudo2());
            itemHolder.txtConteudo2.setText(item.getTxtConteudo2());
            if (!cor.equals("0")) {
                itemHolder.txtConteudo2.setTextColor(Color.parseColor(cor));
            } else {
                itemHolder.txtConteudo2.setTextColor(itemHolder.corPadrao2);
            }

            itemHolder.lblConteudo3.setText(item.getLblConteudo3());
            itemHolder.txtConteudo3.setText(item.getTxtConteudo3());
            if (!cor.equals("0")) {
                itemHolder.txtConteudo3.setTextColor(Color.parseColor(cor));
            } else {
                itemHolder.txtConteudo3.setTextColor(itemHolder.corPadrao3);
            }

            itemHolder.lblConteudo4.setText(item.getLblConteudo4());

            if (!cor.equals("0")) {
                itemHolder.txtConteudo4.setTextColor(Color.parseColor(cor));
            } else {
                itemHolder.txtConteudo4.setTextColor(itemHolder.corPadrao4);
            }

            itemHolder.txtConteudo4.setText(item.getTxtConteudo4());
        }

        // Even positions get white and odd ones grey, so positions 0, 1 and 2 show white, grey and
        // white; the background is set on every call because views are recycled.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.listview_linha_branca);
        } else {
            convertView.setBackgroundResource(R.drawable.listview_linha_cinza);
        }

        //devolve a view.
        return convertView;
    }

    /**
     * Per-row cache of views and default colors, kept in the row's tag for reuse.
     */
    private class ItemSuporte {
        TextView    lblConteudo1,
                    txtConteudo1,
                    lblConteudo2,
                    txtConteudo2,
                    lblConteudo3,
                    txtConteudo3,
                    lblConteudo4,
                    txtConteudo4,
                    corLinha;
        LinearLayout    listview_linha1,
                        listview_linha2,
                        listview_linha3,
                        listview_linha4;
        ColorStateList  corPadrao1,
                        corPadrao2,
                        corPadrao3,
                        corPadrao4;
    }

}
