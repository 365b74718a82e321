/*
 * Binds the tree inflated from layout_listview_uma_linha to typed fields, with the same flow as
 * the four-row binding but a single row. Every inflate path ends in bind, which looks up corLinha,
 * lblConteudo1, listview_linha1 and txtConteudo1 in that order. The root LinearLayout doubles as
 * detalhe.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

@SuppressWarnings("unused")
public final class LayoutListviewUmaLinhaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView corLinha;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout detalhe;

  @NonNull
  public final TextView lblConteudo1;

  @NonNull
  public final LinearLayout listviewLinha1;

  @NonNull
  public final TextView txtConteudo1;

  /**
   * Callable only from bind, after all four lookups have returned non-null views.
   */
  private LayoutListviewUmaLinhaBinding(@NonNull LinearLayout rootView, @NonNull TextView corLinha,
      @NonNull LinearLayout detalhe, @NonNull TextView lblConteudo1,
      @NonNull LinearLayout listviewLinha1, @NonNull TextView txtConteudo1) {
    this.rootView = rootView;
    this.corLinha = corLinha;
    this.detalhe = detalhe;
    this.lblConteudo1 = lblConteudo1;
    this.listviewLinha1 = listviewLinha1;
    this.txtConteudo1 = txtConteudo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewUmaLinhaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches. addView does that when attachToParent is true, so that
   * case needs a non-null parent.
   */
  @NonNull
  public static LayoutListviewUmaLinhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_listview_uma_linha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewUmaLinhaBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break leaves id at that view's ID, and the code after the block
    // reports it by resource name.
    missingId: {
      id = R.id.corLinha;
      TextView corLinha = ViewBindings.findChildViewById(rootView, id);
      if (corLinha == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after corLinha has
      // already been found.
      LinearLayout detalhe = (LinearLayout) rootView;

      id = R.id.lblConteudo1;
      TextView lblConteudo1 = ViewBindings.findChildViewById(rootView, id);
      if (lblConteudo1 == null) {
        break missingId;
      }

      id = R.id.listview_linha1;
      LinearLayout listviewLinha1 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha1 == null) {
        break missingId;
      }

      id = R.id.txtConteudo1;
      TextView txtConteudo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtConteudo1 == null) {
        break missingId;
      }

      return new LayoutListviewUmaLinhaBinding((LinearLayout) rootView, corLinha, detalhe,
          lblConteudo1, listviewLinha1, txtConteudo1);
    }
    // Reached only through a break; the NullPointerException names the missing view, not a null
    // reference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
