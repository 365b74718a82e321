/*
 * Binds the item_motivo_divergencia layout, a CardView holding a radio button and a text view, to
 * final fields. Either inflate overload builds the view tree and passes it to bind, which finds
 * each child by ID before it calls the private constructor.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ItemMotivoDivergenciaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind passes the root view in both slots.
   */
  @NonNull
  public final CardView cardItem;

  @NonNull
  public final RadioButton rbSelecionado;

  @NonNull
  public final TextView tvMotivo;

  private ItemMotivoDivergenciaBinding(@NonNull CardView rootView, @NonNull CardView cardItem,
      @NonNull RadioButton rbSelecionado, @NonNull TextView tvMotivo) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.rbSelecionado = rbSelecionado;
    this.tvMotivo = tvMotivo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotivoDivergenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotivoDivergenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the parent supply layout
    // parameters; addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_motivo_divergencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotivoDivergenciaBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root that is not a CardView fails with
    // ClassCastException before any ID is checked.
    CardView cardItem = (CardView) rootView;

    int id;
    // Each step stores its ID in id before searching, so the break leaves id naming the first view
    // not found; with rbSelecionado present and tvMotivo absent, the message names tvMotivo.
    missingId: {
      id = R.id.rbSelecionado;
      RadioButton rbSelecionado = ViewBindings.findChildViewById(rootView, id);
      if (rbSelecionado == null) {
        break missingId;
      }

      id = R.id.tvMotivo;
      TextView tvMotivo = ViewBindings.findChildViewById(rootView, id);
      if (tvMotivo == null) {
        break missingId;
      }

      return new ItemMotivoDivergenciaBinding((CardView) rootView, cardItem, rbSelecionado,
          tvMotivo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
