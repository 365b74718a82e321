/*
 * Binds a CardView-rooted item layout to its three TextViews tvDestino, tvManifestoId and
 * tvOrigem. Both inflate forms build the tree and pass it to bind, which also works on a tree
 * built elsewhere. bind is the only path to the private constructor, so a built instance has all
 * three fields set.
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

public final class ItemConferenciaEmbarqueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDestino;

  @NonNull
  public final TextView tvManifestoId;

  @NonNull
  public final TextView tvOrigem;

  /**
   * Only bind calls this, after the three lookups succeed.
   */
  private ItemConferenciaEmbarqueBinding(@NonNull CardView rootView, @NonNull TextView tvDestino,
      @NonNull TextView tvManifestoId, @NonNull TextView tvOrigem) {
    this.rootView = rootView;
    this.tvDestino = tvDestino;
    this.tvManifestoId = tvManifestoId;
    this.tvOrigem = tvOrigem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConferenciaEmbarqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater discards the root's XML layout params and the
    // container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConferenciaEmbarqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params; attaching happens afterwards and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_conferencia_embarque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConferenciaEmbarqueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvDestino;
      TextView tvDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvDestino == null) {
        break missingId;
      }

      id = R.id.tvManifestoId;
      TextView tvManifestoId = ViewBindings.findChildViewById(rootView, id);
      if (tvManifestoId == null) {
        break missingId;
      }

      id = R.id.tvOrigem;
      TextView tvOrigem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigem == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new ItemConferenciaEmbarqueBinding((CardView) rootView, tvDestino, tvManifestoId,
          tvOrigem);
    }
    // If only tvOrigem is absent, the first two lookups pass and the message names tvOrigem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
