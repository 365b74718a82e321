/*
 * Binds the item_produto_posicao layout, a CardView holding a divider, a LinearLayout and six text
 * views, to public final fields. The inflate overloads create the tree from that layout and pass
 * it to bind, which looks up each child by ID in a fixed order and builds the instance only when
 * all eight are present. When any child is absent, bind turns its ID into a resource name and
 * throws.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ItemProdutoPosicaoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so whatever view carries this ID passes the lookup without a type check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llQuantidade;

  @NonNull
  public final TextView tvCodigoProduto;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvEtiqueta;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvQuantidade;

  @NonNull
  public final TextView tvWEntrada;

  private ItemProdutoPosicaoBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull LinearLayout llQuantidade, @NonNull TextView tvCodigoProduto,
      @NonNull TextView tvDescricao, @NonNull TextView tvEtiqueta, @NonNull TextView tvNomeProduto,
      @NonNull TextView tvQuantidade, @NonNull TextView tvWEntrada) {
    this.rootView = rootView;
    this.divider = divider;
    this.llQuantidade = llQuantidade;
    this.tvCodigoProduto = tvCodigoProduto;
    this.tvDescricao = tvDescricao;
    this.tvEtiqueta = tvEtiqueta;
    this.tvNomeProduto = tvNomeProduto;
    this.tvQuantidade = tvQuantidade;
    this.tvWEntrada = tvWEntrada;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdutoPosicaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdutoPosicaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take the parent's layout
    // parameters; the explicit addView does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_produto_posicao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdutoPosicaoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so leaving the block early reports the first gap;
    // with divider and llQuantidade found and tvCodigoProduto missing, the message names
    // tvCodigoProduto and the last five IDs are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llQuantidade;
      LinearLayout llQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (llQuantidade == null) {
        break missingId;
      }

      id = R.id.tvCodigoProduto;
      TextView tvCodigoProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProduto == null) {
        break missingId;
      }

      id = R.id.tvDescricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tvEtiqueta;
      TextView tvEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (tvEtiqueta == null) {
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

      id = R.id.tvWEntrada;
      TextView tvWEntrada = ViewBindings.findChildViewById(rootView, id);
      if (tvWEntrada == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a CardView
      // raises ClassCastException instead of the missing-ID error.
      return new ItemProdutoPosicaoBinding((CardView) rootView, divider, llQuantidade,
          tvCodigoProduto, tvDescricao, tvEtiqueta, tvNomeProduto, tvQuantidade, tvWEntrada);
    }
    // The numeric ID is resolved to its full resource name for the message, and the failure
    // surfaces as a NullPointerException, so callers that want to recover must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
