/*
 * Holds typed references to the child views of the activity_imprimir_etiqueta_expedicao layout, so
 * they are looked up once and not by id at each use. Either inflate overload creates that layout
 * and passes its root to bind, and bind can also be called directly on a tree the caller already
 * has. bind looks up eleven child ids in a fixed order and builds the object through the private
 * constructor, so an instance exists only when every view was found. A missing id ends bind with a
 * NullPointerException naming that id.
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

public final class ActivityImprimirEtiquetaExpedicaoBinding implements ViewBinding {
  /**
   * Root of the bound layout. It is private and exposed only through getRoot, and it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnImprimir;

  @NonNull
  public final TextInputEditText editFinal;

  @NonNull
  public final TextInputEditText editInicial;

  @NonNull
  public final TextInputEditText editSaida;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilFinal;

  @NonNull
  public final TextInputLayout tilInicial;

  @NonNull
  public final TextInputLayout tilSaida;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityImprimirEtiquetaExpedicaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnImprimir,
      @NonNull TextInputEditText editFinal, @NonNull TextInputEditText editInicial,
      @NonNull TextInputEditText editSaida, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilFinal, @NonNull TextInputLayout tilInicial,
      @NonNull TextInputLayout tilSaida, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnImprimir = btnImprimir;
    this.editFinal = editFinal;
    this.editInicial = editInicial;
    this.editSaida = editSaida;
    this.progressBar = progressBar;
    this.tilFinal = tilFinal;
    this.tilInicial = tilInicial;
    this.tilSaida = tilSaida;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImprimirEtiquetaExpedicaoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprimirEtiquetaExpedicaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent even though attach is false, so the inflater can create layout params for the
    // root from that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_imprimir_etiqueta_expedicao, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImprimirEtiquetaExpedicaoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; each step assigns it before the lookup, so after a
    // break it names exactly the first view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, while full success
    // returns from inside it and never reaches the throw.
    missingId: {
      // Lookups run in field order. For example, if btnCamera and btnImprimir are found but
      // editFinal is not, id is R.id.editFinal when the block is left, and the later views are
      // never searched.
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

      id = R.id.editFinal;
      TextInputEditText editFinal = ViewBindings.findChildViewById(rootView, id);
      if (editFinal == null) {
        break missingId;
      }

      id = R.id.editInicial;
      TextInputEditText editInicial = ViewBindings.findChildViewById(rootView, id);
      if (editInicial == null) {
        break missingId;
      }

      id = R.id.editSaida;
      TextInputEditText editSaida = ViewBindings.findChildViewById(rootView, id);
      if (editSaida == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilFinal;
      TextInputLayout tilFinal = ViewBindings.findChildViewById(rootView, id);
      if (tilFinal == null) {
        break missingId;
      }

      id = R.id.tilInicial;
      TextInputLayout tilInicial = ViewBindings.findChildViewById(rootView, id);
      if (tilInicial == null) {
        break missingId;
      }

      id = R.id.tilSaida;
      TextInputLayout tilSaida = ViewBindings.findChildViewById(rootView, id);
      if (tilSaida == null) {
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

      // The cast requires the given root to be a ConstraintLayout; any other view type fails here
      // with a ClassCastException even when all child ids exist.
      return new ActivityImprimirEtiquetaExpedicaoBinding((ConstraintLayout) rootView, btnCamera,
          btnImprimir, editFinal, editInicial, editSaida, progressBar, tilFinal, tilInicial, tilSaida,
          tvTitulo, viewHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // ends in id/editFinal rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
