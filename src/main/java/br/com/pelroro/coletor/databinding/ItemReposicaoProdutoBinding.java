/*
 * Binds the item_reposicao_produto layout, a CardView holding an image view and a text view, to
 * final fields. The inflate overloads create the tree and pass it to bind, which must find both
 * children before it builds the instance.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ItemReposicaoProdutoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnRemover;

  @NonNull
  public final TextView tvCodigoProduto;

  private ItemReposicaoProdutoBinding(@NonNull CardView rootView, @NonNull ImageView btnRemover,
      @NonNull TextView tvCodigoProduto) {
    this.rootView = rootView;
    this.btnRemover = btnRemover;
    this.tvCodigoProduto = tvCodigoProduto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReposicaoProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReposicaoProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; addView below attaches, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reposicao_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReposicaoProdutoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first view not found; if btnRemover is
    // missing, tvCodigoProduto is never looked up and the message names btnRemover.
    missingId: {
      id = R.id.btnRemover;
      ImageView btnRemover = ViewBindings.findChildViewById(rootView, id);
      if (btnRemover == null) {
        break missingId;
      }

      id = R.id.tvCodigoProduto;
      TextView tvCodigoProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProduto == null) {
        break missingId;
      }

      return new ItemReposicaoProdutoBinding((CardView) rootView, btnRemover, tvCodigoProduto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
