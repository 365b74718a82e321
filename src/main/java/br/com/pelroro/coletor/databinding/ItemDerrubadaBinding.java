/*
 * Binds a CardView-rooted item layout to five TextViews: tvArmazem, tvCliente, tvDerrubadaId,
 * tvQtdPedidos and tvUnidade. inflate builds the tree and passes it to bind, which resolves each
 * child. The object is constructed only when all five are present, so any instance holds five
 * non-null references that callers fill with text.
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

public final class ItemDerrubadaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvArmazem;

  @NonNull
  public final TextView tvCliente;

  @NonNull
  public final TextView tvDerrubadaId;

  /**
   * Holds only a TextView and no count; TextView.setText with an int is read as a string resource
   * ID, so a number must be set as text.
   */
  @NonNull
  public final TextView tvQtdPedidos;

  @NonNull
  public final TextView tvUnidade;

  /**
   * Private; bind calls it after every lookup succeeded.
   */
  private ItemDerrubadaBinding(@NonNull CardView rootView, @NonNull TextView tvArmazem,
      @NonNull TextView tvCliente, @NonNull TextView tvDerrubadaId, @NonNull TextView tvQtdPedidos,
      @NonNull TextView tvUnidade) {
    this.rootView = rootView;
    this.tvArmazem = tvArmazem;
    this.tvCliente = tvCliente;
    this.tvDerrubadaId = tvDerrubadaId;
    this.tvQtdPedidos = tvQtdPedidos;
    this.tvUnidade = tvUnidade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDerrubadaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater discards the root card's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDerrubadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_derrubada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDerrubadaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvArmazem;
      TextView tvArmazem = ViewBindings.findChildViewById(rootView, id);
      if (tvArmazem == null) {
        break missingId;
      }

      id = R.id.tvCliente;
      TextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tvDerrubadaId;
      TextView tvDerrubadaId = ViewBindings.findChildViewById(rootView, id);
      if (tvDerrubadaId == null) {
        break missingId;
      }

      id = R.id.tvQtdPedidos;
      TextView tvQtdPedidos = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdPedidos == null) {
        break missingId;
      }

      id = R.id.tvUnidade;
      TextView tvUnidade = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidade == null) {
        break missingId;
      }

      return new ItemDerrubadaBinding((CardView) rootView, tvArmazem, tvCliente, tvDerrubadaId,
          tvQtdPedidos, tvUnidade);
    }
    // For example, if tvDerrubadaId is absent, tvQtdPedidos and tvUnidade are never looked up and
    // the message names tvDerrubadaId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
