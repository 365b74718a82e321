/*
 * Binds the item_ressuprimento layout, a CardView with a divider and seven text views, to public
 * final fields. The inflate overloads build the tree from that layout and hand it to bind, which
 * resolves the eight children by ID one after another. Only when all are found does it cast the
 * root and call the private constructor; otherwise it throws with the name of the first missing
 * ID.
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

public final class ItemRessuprimentoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a plain View, so the lookup accepts any view type that has this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCliente;

  @NonNull
  public final TextView tvDestino;

  @NonNull
  public final TextView tvIdRessuprimento;

  @NonNull
  public final TextView tvLabelDestino;

  @NonNull
  public final TextView tvLabelId;

  @NonNull
  public final TextView tvLabelOrigem;

  @NonNull
  public final TextView tvOrigem;

  private ItemRessuprimentoBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull TextView tvCliente, @NonNull TextView tvDestino,
      @NonNull TextView tvIdRessuprimento, @NonNull TextView tvLabelDestino,
      @NonNull TextView tvLabelId, @NonNull TextView tvLabelOrigem, @NonNull TextView tvOrigem) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCliente = tvCliente;
    this.tvDestino = tvDestino;
    this.tvIdRessuprimento = tvIdRessuprimento;
    this.tvLabelDestino = tvLabelDestino;
    this.tvLabelId = tvLabelId;
    this.tvLabelOrigem = tvLabelOrigem;
    this.tvOrigem = tvOrigem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRessuprimentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRessuprimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root for that parent without adding it;
    // the addView that follows attaches it and fails if parent is null.
    View root = inflater.inflate(R.layout.item_ressuprimento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRessuprimentoBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight steps writes its ID into id before searching, so the break carries the
    // first miss; with the first five found and tvLabelId absent, the message names tvLabelId and
    // tvLabelOrigem and tvOrigem are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvCliente;
      TextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tvDestino;
      TextView tvDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvDestino == null) {
        break missingId;
      }

      id = R.id.tvIdRessuprimento;
      TextView tvIdRessuprimento = ViewBindings.findChildViewById(rootView, id);
      if (tvIdRessuprimento == null) {
        break missingId;
      }

      id = R.id.tvLabelDestino;
      TextView tvLabelDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDestino == null) {
        break missingId;
      }

      id = R.id.tvLabelId;
      TextView tvLabelId = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelId == null) {
        break missingId;
      }

      id = R.id.tvLabelOrigem;
      TextView tvLabelOrigem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOrigem == null) {
        break missingId;
      }

      id = R.id.tvOrigem;
      TextView tvOrigem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigem == null) {
        break missingId;
      }

      // The cast is deferred until every child resolves, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new ItemRessuprimentoBinding((CardView) rootView, divider, tvCliente, tvDestino,
          tvIdRessuprimento, tvLabelDestino, tvLabelId, tvLabelOrigem, tvOrigem);
    }
    // The int ID is turned into its resource name, giving a readable message that is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
