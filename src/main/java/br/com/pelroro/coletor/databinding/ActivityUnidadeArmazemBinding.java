/*
 * Binds one layout's root and eight views, including two AppCompatSpinner views and a confirm
 * button, to typed final fields. inflate inflates the layout and then goes through bind, which can
 * also be given an existing root. bind looks up the eight ids in a fixed order, throws naming the
 * first one it cannot find, and otherwise builds the binding. The fields are final and never
 * change after construction.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Only bind constructs instances, so every public field is non-null when callers see it.
 */
public final class ActivityUnidadeArmazemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final CardView cardArmazem;

  @NonNull
  public final CardView cardUnidade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSpinner spinnerArmazem;

  @NonNull
  public final AppCompatSpinner spinnerUnidade;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * The parameters arrive in bind's lookup order and are stored as given.
   */
  private ActivityUnidadeArmazemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirmar, @NonNull CardView cardArmazem,
      @NonNull CardView cardUnidade, @NonNull ProgressBar progressBar,
      @NonNull AppCompatSpinner spinnerArmazem, @NonNull AppCompatSpinner spinnerUnidade,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.cardArmazem = cardArmazem;
    this.cardUnidade = cardUnidade;
    this.progressBar = progressBar;
    this.spinnerArmazem = spinnerArmazem;
    this.spinnerUnidade = spinnerUnidade;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout instead of ViewBinding's View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityUnidadeArmazemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnidadeArmazemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; false stops the inflater attaching, and the step below
    // does it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unidade_armazem, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnidadeArmazemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Order matters for the error: if both spinnerArmazem and spinnerUnidade are missing, the
      // earlier lookup breaks first and the message names spinnerArmazem.
      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.cardArmazem;
      CardView cardArmazem = ViewBindings.findChildViewById(rootView, id);
      if (cardArmazem == null) {
        break missingId;
      }

      id = R.id.cardUnidade;
      CardView cardUnidade = ViewBindings.findChildViewById(rootView, id);
      if (cardUnidade == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerArmazem;
      AppCompatSpinner spinnerArmazem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArmazem == null) {
        break missingId;
      }

      id = R.id.spinnerUnidade;
      AppCompatSpinner spinnerUnidade = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnidade == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityUnidadeArmazemBinding((ConstraintLayout) rootView, btnConfirmar,
          cardArmazem, cardUnidade, progressBar, spinnerArmazem, spinnerUnidade, tvTitulo,
          viewHeader);
    }
    // getResourceName turns the leftover int id into its full name, such as one ending in
    // id/btnConfirmar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
