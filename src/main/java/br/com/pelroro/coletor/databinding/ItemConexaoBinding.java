/*
 * Binds a CardView-rooted row layout to two ImageViews and two TextViews. inflate builds the tree
 * and calls bind, which resolves btnDelete, ivIcone, tvItemApelido and tvItemUrl in that order.
 * The object is constructed only when all four exist. Callers then set texts and images through
 * the public fields and attach getRoot to a container.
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

public final class ItemConexaoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as ImageView, so bind's lookup casts to that type and a view of another class under
   * this ID throws ClassCastException.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivIcone;

  @NonNull
  public final TextView tvItemApelido;

  @NonNull
  public final TextView tvItemUrl;

  private ItemConexaoBinding(@NonNull CardView rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView ivIcone, @NonNull TextView tvItemApelido, @NonNull TextView tvItemUrl) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivIcone = ivIcone;
    this.tvItemApelido = tvItemApelido;
    this.tvItemUrl = tvItemUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConexaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater drops the card root's XML layout params, so size and
    // margins set on it in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConexaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView below does the attaching and throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_conexao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConexaoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivIcone;
      ImageView ivIcone = ViewBindings.findChildViewById(rootView, id);
      if (ivIcone == null) {
        break missingId;
      }

      id = R.id.tvItemApelido;
      TextView tvItemApelido = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApelido == null) {
        break missingId;
      }

      id = R.id.tvItemUrl;
      TextView tvItemUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUrl == null) {
        break missingId;
      }

      return new ItemConexaoBinding((CardView) rootView, btnDelete, ivIcone, tvItemApelido,
          tvItemUrl);
    }
    // For example, if ivIcone is missing, id was last set to its ID, and tvItemApelido and
    // tvItemUrl are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
