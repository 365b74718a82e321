/*
 * Binds a CardView-rooted layout to its one required child, a LinearLayout. inflate builds the
 * tree and passes it to bind, the only caller of the private constructor, so contentLayout is
 * never null in a built instance.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ItemAuditoriaSimplesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private ItemAuditoriaSimplesBinding(@NonNull CardView rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuditoriaSimplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuditoriaSimplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout params; with attachToParent
    // true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_auditoria_simples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuditoriaSimplesBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException.
      return new ItemAuditoriaSimplesBinding((CardView) rootView, contentLayout);
    }
    // Reached only when contentLayout is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
