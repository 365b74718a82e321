/*
 * Binds the item_varejo_produto layout, a CardView holding a progress bar and five text views, to
 * public final fields. Both inflate overloads build the tree and hand it to bind, which resolves
 * the six children by ID in order and constructs the instance once all are found. A missing child
 * ends the lookups, and bind throws with that ID's resource name.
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

public final class ItemVarejoProdutoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind assigns the typed lookup result to this type, so a view with this ID that is not a
   * ProgressBar causes a ClassCastException.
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

  private ItemVarejoProdutoBinding(@NonNull CardView rootView, @NonNull ProgressBar pbProgresso,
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
  public static ItemVarejoProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVarejoProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only shapes the layout parameters; addView below does
    // the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_varejo_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVarejoProdutoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before it searches, so the break keeps the first failure; with
    // the first four found and tvTipoPicking absent, the message names tvTipoPicking and tvWSaida
    // is never looked up.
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

      // The root is cast only after all six children resolve, so a root that is not a CardView
      // shows up as ClassCastException instead of the missing-ID exception.
      return new ItemVarejoProdutoBinding((CardView) rootView, pbProgresso, tvCliente, tvPedido,
          tvPercentual, tvTipoPicking, tvWSaida);
    }
    // The numeric ID becomes its resource name for the message, and the failure is thrown as a
    // NullPointerException, which is the type callers must catch to recover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
