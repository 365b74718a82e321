/*
 * Holds typed references to the CardView root and the tvLabel and tvValor text views of
 * item_detalhe_generico. inflate builds the layout and passes its root to bind. bind looks up both
 * children in order and throws with the resource name of the first one missing.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * Typed handles to the views of item_detalhe_generico.
 */
public final class ItemDetalheGenericoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValor;

  private ItemDetalheGenericoBinding(@NonNull CardView rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetalheGenericoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetalheGenericoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout parameters. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detalhe_generico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetalheGenericoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view not found. If tvLabel and
    // tvValor are both absent, only tvLabel is reported.
    int id;
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a CardView passes
      // the lookups and then fails here with ClassCastException.
      return new ItemDetalheGenericoBinding((CardView) rootView, tvLabel, tvValor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
