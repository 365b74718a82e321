/*
 * Wraps the activity_imprimir_etiqueta_cxpicking layout, exposing its ConstraintLayout root and
 * seven child views as final fields, among them a TextInputEditText, a TextInputLayout and a
 * ProgressBar. Callers either use inflate, which builds the tree and calls bind, or call bind
 * directly with an existing root. bind resolves each id in turn, stops at the first missing one
 * with a NullPointerException, and constructs the object only after every lookup succeeds.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityImprimirEtiquetaCxpickingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view is declared as a CardView, so a view with this id of another type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnImprimir;

  @NonNull
  public final TextInputEditText editCaixa;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilCaixa;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * The constructor is private, and bind passes the views in declaration order; since every field
   * is final, this is their one assignment.
   */
  private ActivityImprimirEtiquetaCxpickingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnImprimir,
      @NonNull TextInputEditText editCaixa, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilCaixa, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnImprimir = btnImprimir;
    this.editCaixa = editCaixa;
    this.progressBar = progressBar;
    this.tilCaixa = tilCaixa;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  /**
   * This returns the same root instance for the whole life of this object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for inflating with no parent and no attaching, so the root's layout
   * attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityImprimirEtiquetaCxpickingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprimirEtiquetaCxpickingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root even when parent is given, while
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_imprimir_etiqueta_cxpicking, parent, false);
    // When the flag is true, the root joins parent before bind runs, so parent holds it even if a
    // child lookup then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched for among the descendants of rootView, so a root not created by inflate
   * also works if it has all seven views.
   */
  @NonNull
  public static ActivityImprimirEtiquetaCxpickingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnImprimir;
      MaterialButton btnImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimir == null) {
        break missingId;
      }

      id = R.id.editCaixa;
      TextInputEditText editCaixa = ViewBindings.findChildViewById(rootView, id);
      if (editCaixa == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilCaixa;
      TextInputLayout tilCaixa = ViewBindings.findChildViewById(rootView, id);
      if (tilCaixa == null) {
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

      // Every lookup has succeeded, and rootView is cast only now; a root of another type throws
      // ClassCastException.
      return new ActivityImprimirEtiquetaCxpickingBinding((ConstraintLayout) rootView, btnCamera,
          btnImprimir, editCaixa, progressBar, tilCaixa, tvTitulo, viewHeader);
    }
    // Yields e.g. "br.com.pelroro.coletor:id/btnCamera". Only the first missing view in lookup
    // order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
