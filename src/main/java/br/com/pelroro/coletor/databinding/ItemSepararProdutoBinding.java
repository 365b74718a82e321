/*
 * Binds the item_separar_produto layout, a CardView with a progress bar and five text views, to
 * public final fields. The inflate overloads create the tree and pass it to bind, which looks up
 * the six children in a fixed order and builds the instance only when all are present. When a
 * lookup fails, bind stops and throws with the resource name of that ID.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ItemSepararProdutoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The lookup in bind is typed, so a view with this ID that is not a ProgressBar fails with
   * ClassCastException when it is assigned.
   */
  @NonNull
  public final ProgressBar pbProgresso;

  @NonNull
  public final TextView tvCliente;

  @NonNull
  public final TextView tvPedido;

  @NonNull
  public final TextView tvPercentual;

  @NonNull
  public final TextView tvTipoPicking;

  @NonNull
  public final TextView tvWSaida;

  private ItemSepararProdutoBinding(@NonNull CardView rootView, @NonNull ProgressBar pbProgresso,
      @NonNull TextView tvCliente, @NonNull TextView tvPedido, @NonNull TextView tvPercentual,
      @NonNull TextView tvTipoPicking, @NonNull TextView tvWSaida) {
    this.rootView = rootView;
    this.pbProgresso = pbProgresso;
    this.tvCliente = tvCliente;
    this.tvPedido = tvPedido;
    this.tvPercentual = tvPercentual;
    this.tvTipoPicking = tvTipoPicking;
    this.tvWSaida = tvWSaida;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSepararProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSepararProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation; attaching happens through
    // addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_separar_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSepararProdutoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, the break keeps the first ID not found; with
    // pbProgresso, tvCliente and tvPedido present and tvPercentual missing, the message names
    // tvPercentual and the last two are skipped.
    missingId: {
      id = R.id.pbProgresso;
      ProgressBar pbProgresso = ViewBindings.findChildViewById(rootView, id);
      if (pbProgresso == null) {
        break missingId;
      }

      id = R.id.tvCliente;
      TextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tvPedido;
      TextView tvPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvPedido == null) {
        break missingId;
      }

      id = R.id.tvPercentual;
      TextView tvPercentual = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentual == null) {
        break missingId;
      }

      id = R.id.tvTipoPicking;
      TextView tvTipoPicking = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoPicking == null) {
        break missingId;
      }

      id = R.id.tvWSaida;
      TextView tvWSaida = ViewBindings.findChildViewById(rootView, id);
      if (tvWSaida == null) {
        break missingId;
      }

      // The root is cast here only after all six lookups succeed, so a root that is not a CardView
      // surfaces as ClassCastException.
      return new ItemSepararProdutoBinding((CardView) rootView, pbProgresso, tvCliente, tvPedido,
          tvPercentual, tvTipoPicking, tvWSaida);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
