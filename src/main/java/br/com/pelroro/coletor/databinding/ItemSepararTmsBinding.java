/*
 * Binds the item_separar_tms layout, a CardView with four text views, to public final fields. The
 * inflate overloads create the tree and pass it to bind, which finds each text view by ID in turn
 * and calls the private constructor only when all four exist. The first ID that cannot be found is
 * reported by resource name in the thrown exception.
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

public final class ItemSepararTmsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDestino;

  @NonNull
  public final TextView tvManifestoId;

  @NonNull
  public final TextView tvOrigem;

  @NonNull
  public final TextView tvQtdPaletes;

  private ItemSepararTmsBinding(@NonNull CardView rootView, @NonNull TextView tvDestino,
      @NonNull TextView tvManifestoId, @NonNull TextView tvOrigem,
      @NonNull TextView tvQtdPaletes) {
    this.rootView = rootView;
    this.tvDestino = tvDestino;
    this.tvManifestoId = tvManifestoId;
    this.tvOrigem = tvOrigem;
    this.tvQtdPaletes = tvQtdPaletes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSepararTmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSepararTmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout parameters; the
    // explicit addView attaches it, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_separar_tms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSepararTmsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out reports the first miss; if tvDestino and
    // tvManifestoId resolve but tvOrigem does not, the message names tvOrigem and tvQtdPaletes is
    // never searched.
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

      id = R.id.tvQtdPaletes;
      TextView tvQtdPaletes = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdPaletes == null) {
        break missingId;
      }

      // The cast to CardView happens only after all four lookups pass, so a root of another type
      // fails with ClassCastException here.
      return new ItemSepararTmsBinding((CardView) rootView, tvDestino, tvManifestoId, tvOrigem,
          tvQtdPaletes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
