/*
 * Gives typed access to the three text views of a row layout whose root is a LinearLayout. Both
 * inflate overloads build the tree from the layout resource and pass it to bind. bind looks up
 * every child and only then calls the private constructor, so each instance has all fields set.
 * Callers fill the text views and place getRoot in a container.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class AdapterSaidaRapidaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCodigoLote;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvQtd;

  private AdapterSaidaRapidaItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCodigoLote, @NonNull TextView tvNomeProduto, @NonNull TextView tvQtd) {
    this.rootView = rootView;
    this.tvCodigoLote = tvCodigoLote;
    this.tvNomeProduto = tvNomeProduto;
    this.tvQtd = tvQtd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSaidaRapidaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSaidaRapidaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; attaching is done
    // below, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_saida_rapida_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSaidaRapidaItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvCodigoLote;
      TextView tvCodigoLote = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoLote == null) {
        break missingId;
      }

      id = R.id.tvNomeProduto;
      TextView tvNomeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProduto == null) {
        break missingId;
      }

      id = R.id.tvQtd;
      TextView tvQtd = ViewBindings.findChildViewById(rootView, id);
      if (tvQtd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new AdapterSaidaRapidaItemBinding((LinearLayout) rootView, tvCodigoLote,
          tvNomeProduto, tvQtd);
    }
    // id still holds the ID that failed; for example, a missing tvQtd yields a message ending in
    // its resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
