/*
 * Holds typed references to the card root and three text views of item_detalhe_colorido. inflate
 * builds the layout and hands its root to bind. bind looks up tvDetalhe1, tvDetalhe2 and tvTitulo
 * in that order, stops at the first one missing and throws with its resource name; otherwise it
 * returns a binding whose fields never change.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import br.com.pelroro.coletor.R;

/**
 * Typed handles to the views of item_detalhe_colorido.
 */
public final class ItemDetalheColoridoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView: the card is the layout root.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final TextView tvDetalhe1;

  @NonNull
  public final TextView tvDetalhe2;

  @NonNull
  public final TextView tvTitulo;

  private ItemDetalheColoridoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull TextView tvDetalhe1,
      @NonNull TextView tvDetalhe2, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.tvDetalhe1 = tvDetalhe1;
    this.tvDetalhe2 = tvDetalhe2;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetalheColoridoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetalheColoridoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters and the layout root
    // is returned. Attaching is done by hand next, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_detalhe_colorido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetalheColoridoBinding bind(@NonNull View rootView) {
    // The root must itself be a MaterialCardView. Any other view fails here with
    // ClassCastException before any child is looked up.
    MaterialCardView cardRoot = (MaterialCardView) rootView;

    // id always holds the last id tried, so after a break it names the view not found. For
    // example, a layout without tvDetalhe2 passes the first check, breaks at the second, and the
    // message carries tvDetalhe2's resource name.
    int id;
    missingId: {
      id = R.id.tvDetalhe1;
      TextView tvDetalhe1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhe1 == null) {
        break missingId;
      }

      id = R.id.tvDetalhe2;
      TextView tvDetalhe2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhe2 == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      return new ItemDetalheColoridoBinding((MaterialCardView) rootView, cardRoot, tvDetalhe1,
          tvDetalhe2, tvTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
