/*
 * Gives callers typed references to the views of the item_volume_produto layout. inflate builds
 * the view tree and forwards it to bind, which can also be called on an existing tree. bind looks
 * up the eight required children by ID, one after another. It constructs the binding only if all
 * eight are present, and otherwise throws a NullPointerException naming the first missing ID. The
 * root is cast to CardView and exposed through getRoot.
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
 * Representação da lista de Volume em tela 
 */
public final class ItemVolumeProdutoBinding implements ViewBinding {
  /**
   * This class has no separate public field for the card; callers reach it only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCodigo;

  @NonNull
  public final TextView tvEtiqueta;

  @NonNull
  public final TextView tvLabelCodigo;

  @NonNull
  public final TextView tvLabelEtiqueta;

  @NonNull
  public final TextView tvLabelQtd;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvQuantidade;

  /**
   * Reached only from bind with already-checked views. Several parameters share the type TextView,
   * so a reordered argument would still compile; the order must stay in step with the call in
   * bind.
   */
  private ItemVolumeProdutoBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull TextView tvCodigo, @NonNull TextView tvEtiqueta, @NonNull TextView tvLabelCodigo,
      @NonNull TextView tvLabelEtiqueta, @NonNull TextView tvLabelQtd,
      @NonNull TextView tvNomeProduto, @NonNull TextView tvQuantidade) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCodigo = tvCodigo;
    this.tvEtiqueta = tvEtiqueta;
    this.tvLabelCodigo = tvLabelCodigo;
    this.tvLabelEtiqueta = tvLabelEtiqueta;
    this.tvLabelQtd = tvLabelQtd;
    this.tvNomeProduto = tvNomeProduto;
    this.tvQuantidade = tvQuantidade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolumeProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  /**
   * false is passed to the inflater so that it returns the inflated root itself; attaching then
   * happens through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemVolumeProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_volume_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolumeProdutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so a break reports the
    // first gap. Example: with tvEtiqueta missing, divider and tvCodigo succeed, and id is left at
    // R.id.tvEtiqueta.
    missingId: {
      id = R.id.divider;
      // Searches the root's descendants only. Assigning the generic result to a typed local fails
      // with ClassCastException if the view with that ID has a different class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvCodigo;
      TextView tvCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigo == null) {
        break missingId;
      }

      id = R.id.tvEtiqueta;
      TextView tvEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (tvEtiqueta == null) {
        break missingId;
      }

      id = R.id.tvLabelCodigo;
      TextView tvLabelCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCodigo == null) {
        break missingId;
      }

      id = R.id.tvLabelEtiqueta;
      TextView tvLabelEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEtiqueta == null) {
        break missingId;
      }

      id = R.id.tvLabelQtd;
      TextView tvLabelQtd = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQtd == null) {
        break missingId;
      }

      id = R.id.tvNomeProduto;
      TextView tvNomeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProduto == null) {
        break missingId;
      }

      id = R.id.tvQuantidade;
      TextView tvQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantidade == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-CardView root fails with
      // ClassCastException here and never reaches the missing-ID path.
      return new ItemVolumeProdutoBinding((CardView) rootView, divider, tvCodigo, tvEtiqueta,
          tvLabelCodigo, tvLabelEtiqueta, tvLabelQtd, tvNomeProduto, tvQuantidade);
    }
    // Converts the saved numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
