/*
 * Binds the ten views of one layout to typed final fields, so calling code reaches them directly.
 * inflate inflates the layout, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up each id in a fixed order, fails fast on the first one it cannot find, and
 * otherwise passes all ten views to the private constructor. Nothing is changed after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is non-null because bind refuses to construct the binding with any of them
 * absent.
 */
public final class ActivitySepararTmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editManifesto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvManifestos;

  @NonNull
  public final TextInputLayout tilManifesto;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * The parameter order matches bind's lookup order; the constructor stores each value as given.
   */
  private ActivitySepararTmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnValidar,
      @NonNull CardView cardFiltro, @NonNull TextInputEditText editManifesto,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvManifestos,
      @NonNull TextInputLayout tilManifesto, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnValidar = btnValidar;
    this.cardFiltro = cardFiltro;
    this.editManifesto = editManifesto;
    this.progressBar = progressBar;
    this.rvManifestos = rvManifestos;
    this.tilManifesto = tilManifesto;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance each call, typed as ConstraintLayout rather than the View
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivitySepararTmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that will be set as content or added later; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararTmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for its layout params, because false stops the inflater
    // from attaching. Attaching happens below under the caller's flag.
    View root = inflater.inflate(R.layout.activity_separar_tms, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararTmsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups stop at the first gap: if editManifesto is missing, the error names editManifesto
      // even if viewHeader is missing too.
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.cardFiltro;
      CardView cardFiltro = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltro == null) {
        break missingId;
      }

      id = R.id.editManifesto;
      TextInputEditText editManifesto = ViewBindings.findChildViewById(rootView, id);
      if (editManifesto == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvManifestos;
      RecyclerView rvManifestos = ViewBindings.findChildViewById(rootView, id);
      if (rvManifestos == null) {
        break missingId;
      }

      id = R.id.tilManifesto;
      TextInputLayout tilManifesto = ViewBindings.findChildViewById(rootView, id);
      if (tilManifesto == null) {
        break missingId;
      }

      id = R.id.tvSemDados;
      TextView tvSemDados = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDados == null) {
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

      // Only reached when all ten views were found.
      return new ActivitySepararTmsBinding((ConstraintLayout) rootView, btnCamera, btnValidar,
          cardFiltro, editManifesto, progressBar, rvManifestos, tilManifesto, tvSemDados, tvTitulo,
          viewHeader);
    }
    // Turns the int id from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no partly bound instance ever reaches callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
