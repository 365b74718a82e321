/*
 * Binds the activity_imprimir_etiqueta_reimprimir_embalagem layout to a typed object holding its
 * ConstraintLayout root and eight child views. inflate creates the layout, optionally adds it to a
 * parent and passes the root to bind. bind finds each child by id and constructs the object only
 * when all eight are present. A missing child stops bind with a NullPointerException whose message
 * carries the resource name of the first absent id.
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

public final class ActivityImprimirEtiquetaReimprimirEmbalagemBinding implements ViewBinding {
  /**
   * Unlike the other fields it is not public; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnImprimir;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Argument order matches the order of the lookups in bind, which is the only caller.
   */
  private ActivityImprimirEtiquetaReimprimirEmbalagemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnImprimir,
      @NonNull CardView cardFiltro, @NonNull TextInputEditText editEtiqueta,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnImprimir = btnImprimir;
    this.cardFiltro = cardFiltro;
    this.editEtiqueta = editEtiqueta;
    this.progressBar = progressBar;
    this.tilEtiqueta = tilEtiqueta;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImprimirEtiquetaReimprimirEmbalagemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); with no parent, the root has no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprimirEtiquetaReimprimirEmbalagemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it, while
    // this method keeps control of attachment.
    View root = inflater.inflate(R.layout.activity_imprimir_etiqueta_reimprimir_embalagem, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImprimirEtiquetaReimprimirEmbalagemBinding bind(@NonNull View rootView) {
    int id;
    // Each step below follows the same pattern: record the id, search rootView for it, and break
    // out on null.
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

      id = R.id.cardFiltro;
      CardView cardFiltro = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltro == null) {
        break missingId;
      }

      // editEtiqueta and tilEtiqueta are looked up separately, so each must exist on its own for
      // bind to succeed.
      id = R.id.editEtiqueta;
      TextInputEditText editEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (editEtiqueta == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilEtiqueta;
      TextInputLayout tilEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (tilEtiqueta == null) {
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

      // Requires rootView to be a ConstraintLayout; the cast is not checked before this point.
      return new ActivityImprimirEtiquetaReimprimirEmbalagemBinding((ConstraintLayout) rootView,
          btnCamera, btnImprimir, cardFiltro, editEtiqueta, progressBar, tilEtiqueta, tvTitulo,
          viewHeader);
    }
    // The name is looked up only on failure, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
