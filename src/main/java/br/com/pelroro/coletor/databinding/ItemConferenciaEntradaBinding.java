/*
 * Binds a CardView-rooted item layout to five TextViews: tvCliente, tvFornecedor, tvNotaFiscal,
 * tvUnidArm and tvWEntrada. inflate builds the tree from the layout resource and delegates to
 * bind, which looks the five up in that order. bind stops at the first absent one with an
 * exception naming it, and otherwise calls the private constructor. Callers fill the fields and
 * place getRoot in a container; the object keeps no state beyond these final references.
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

public final class ItemConferenciaEntradaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCliente;

  @NonNull
  public final TextView tvFornecedor;

  @NonNull
  public final TextView tvNotaFiscal;

  @NonNull
  public final TextView tvUnidArm;

  /**
   * Declared TextView, so whatever view carries this ID in the layout must be a TextView or the
   * cast in bind fails.
   */
  @NonNull
  public final TextView tvWEntrada;

  /**
   * Reached only from bind, so all six arguments are non-null.
   */
  private ItemConferenciaEntradaBinding(@NonNull CardView rootView, @NonNull TextView tvCliente,
      @NonNull TextView tvFornecedor, @NonNull TextView tvNotaFiscal, @NonNull TextView tvUnidArm,
      @NonNull TextView tvWEntrada) {
    this.rootView = rootView;
    this.tvCliente = tvCliente;
    this.tvFornecedor = tvFornecedor;
    this.tvNotaFiscal = tvNotaFiscal;
    this.tvUnidArm = tvUnidArm;
    this.tvWEntrada = tvWEntrada;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConferenciaEntradaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConferenciaEntradaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation; with attachToParent true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.item_conferencia_entrada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConferenciaEntradaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvCliente;
      TextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tvFornecedor;
      TextView tvFornecedor = ViewBindings.findChildViewById(rootView, id);
      if (tvFornecedor == null) {
        break missingId;
      }

      id = R.id.tvNotaFiscal;
      TextView tvNotaFiscal = ViewBindings.findChildViewById(rootView, id);
      if (tvNotaFiscal == null) {
        break missingId;
      }

      id = R.id.tvUnidArm;
      TextView tvUnidArm = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidArm == null) {
        break missingId;
      }

      id = R.id.tvWEntrada;
      TextView tvWEntrada = ViewBindings.findChildViewById(rootView, id);
      if (tvWEntrada == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView; any other root class throws
      // ClassCastException.
      return new ItemConferenciaEntradaBinding((CardView) rootView, tvCliente, tvFornecedor,
          tvNotaFiscal, tvUnidArm, tvWEntrada);
    }
    // With tvUnidArm and tvWEntrada both missing, the checks stop at tvUnidArm, so the message
    // names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
