/*
 * Binds a CardView-rooted item layout to four TextViews: tvCodigo, tvDescricao, tvNome and
 * tvUnMedida. inflate builds the tree and hands it to bind, which looks them up in that order. The
 * object is created only when all four exist; otherwise bind throws, naming the first absent ID.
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

public final class ItemDerrubadaProdutoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCodigo;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvNome;

  @NonNull
  public final TextView tvUnMedida;

  /**
   * Private; only bind constructs, after all four views were found.
   */
  private ItemDerrubadaProdutoBinding(@NonNull CardView rootView, @NonNull TextView tvCodigo,
      @NonNull TextView tvDescricao, @NonNull TextView tvNome, @NonNull TextView tvUnMedida) {
    this.rootView = rootView;
    this.tvCodigo = tvCodigo;
    this.tvDescricao = tvDescricao;
    this.tvNome = tvNome;
    this.tvUnMedida = tvUnMedida;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDerrubadaProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root card's XML layout params are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDerrubadaProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater only for layout params; attaching is separate, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_derrubada_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDerrubadaProdutoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvCodigo;
      TextView tvCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigo == null) {
        break missingId;
      }

      id = R.id.tvDescricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tvNome;
      TextView tvNome = ViewBindings.findChildViewById(rootView, id);
      if (tvNome == null) {
        break missingId;
      }

      id = R.id.tvUnMedida;
      TextView tvUnMedida = ViewBindings.findChildViewById(rootView, id);
      if (tvUnMedida == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException when the bound root is another view class.
      return new ItemDerrubadaProdutoBinding((CardView) rootView, tvCodigo, tvDescricao, tvNome,
          tvUnMedida);
    }
    // getResourceName turns the failing id into its full name; for example, a missing tvUnMedida
    // is reported in package:type/name form, not as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
