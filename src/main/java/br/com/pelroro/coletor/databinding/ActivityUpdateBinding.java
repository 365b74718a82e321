/*
 * Holds typed references to the views of the update screen layout and builds them from either a
 * LayoutInflater or an already inflated root view. Both inflate overloads end in bind, which looks
 * up each required child by id, wraps the included footer view in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. Once built, an instance never changes,
 * so callers read the public fields after inflate or bind returns and display the view from
 * getRoot.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btIniciarUpdate;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final IncludeRodapeBinding includeRodape;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPorcentagem;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btIniciarUpdate, @NonNull ImageView imgUpdate,
      @NonNull IncludeRodapeBinding includeRodape, @NonNull ProgressBar progressBar,
      @NonNull TextView tvInfo, @NonNull TextView tvPorcentagem, @NonNull TextView tvStatus,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btIniciarUpdate = btIniciarUpdate;
    this.imgUpdate = imgUpdate;
    this.includeRodape = includeRodape;
    this.progressBar = progressBar;
    this.tvInfo = tvInfo;
    this.tvPorcentagem = tvPorcentagem;
    this.tvStatus = tvStatus;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so a given parent only supplies layout parameters and attaching
    // happens below; passing attachToParent as true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent view, leaving its id in id; if both
    // imgUpdate and tvStatus were missing, only imgUpdate would be named in the message.
    missingId: {
      id = R.id.btIniciarUpdate;
      MaterialButton btIniciarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btIniciarUpdate == null) {
        break missingId;
      }

      id = R.id.imgUpdate;
      ImageView imgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdate == null) {
        break missingId;
      }

      id = R.id.includeRodape;
      // Kept as a plain View because the included layout is bound through its own binding class on
      // the next statement.
      View includeRodape = ViewBindings.findChildViewById(rootView, id);
      if (includeRodape == null) {
        break missingId;
      }
      IncludeRodapeBinding binding_includeRodape = IncludeRodapeBinding.bind(includeRodape);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPorcentagem;
      TextView tvPorcentagem = ViewBindings.findChildViewById(rootView, id);
      if (tvPorcentagem == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, btIniciarUpdate, imgUpdate,
          binding_includeRodape, progressBar, tvInfo, tvPorcentagem, tvStatus, tvTitulo);
    }
    // Reached only through a break. The message reads like "Missing required view with ID:
    // br.com.pelroro.coletor:id/tvStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
