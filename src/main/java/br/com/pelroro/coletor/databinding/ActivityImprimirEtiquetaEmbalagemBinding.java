/*
 * Binds the activity_imprimir_etiqueta_embalagem layout: a ConstraintLayout root and ten child
 * views, among them a RecyclerView, a TextInputEditText, a TextInputLayout, a ProgressBar and two
 * CardViews. inflate builds the tree and calls bind, or callers pass an existing root to bind
 * directly. bind finds the ten views by id in a fixed order and returns the object only when all
 * of them exist. Otherwise it throws a NullPointerException naming the first absent id.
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
 * The class holds ten final, non-null child references that cannot change after bind returns, so
 * callers need no null checks.
 */
public final class ActivityImprimirEtiquetaEmbalagemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConsultar;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editEntrada;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the RecyclerView itself is bound, and nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvItens;

  @NonNull
  public final TextInputLayout tilEntrada;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * This constructor stores views that bind has already found. Swapping btnCamera with cardFiltro,
   * or tvSemDados with tvTitulo, would still compile because each pair shares a type, yet it would
   * bind the wrong view to each field.
   */
  private ActivityImprimirEtiquetaEmbalagemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConsultar,
      @NonNull CardView cardFiltro, @NonNull TextInputEditText editEntrada,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItens,
      @NonNull TextInputLayout tilEntrada, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConsultar = btnConsultar;
    this.cardFiltro = cardFiltro;
    this.editEntrada = editEntrada;
    this.progressBar = progressBar;
    this.rvItens = rvItens;
    this.tilEntrada = tilEntrada;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  /**
   * This gives back the root bind received, which contains all ten referenced views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as passing no parent and false, so the root's XML layout params are then
   * ignored.
   */
  @NonNull
  public static ActivityImprimirEtiquetaEmbalagemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprimirEtiquetaEmbalagemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and the flag false, the inflater resolves the root's layout params from
    // parent but leaves the root unattached.
    View root = inflater.inflate(R.layout.activity_imprimir_etiqueta_embalagem, parent, false);
    // Attaching here, before bind, means parent already holds the root if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is resolved among the descendants of rootView, so rootView can be any tree already
   * built that has these ten ids.
   */
  @NonNull
  public static ActivityImprimirEtiquetaEmbalagemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required view is missing; id then names that view.
    int id;
    missingId: {
      // A view with this id that is not a CardView fails with ClassCastException when assigned,
      // not with the message below.
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConsultar;
      MaterialButton btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
        break missingId;
      }

      id = R.id.cardFiltro;
      CardView cardFiltro = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltro == null) {
        break missingId;
      }

      id = R.id.editEntrada;
      TextInputEditText editEntrada = ViewBindings.findChildViewById(rootView, id);
      if (editEntrada == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvItens;
      RecyclerView rvItens = ViewBindings.findChildViewById(rootView, id);
      if (rvItens == null) {
        break missingId;
      }

      id = R.id.tilEntrada;
      TextInputLayout tilEntrada = ViewBindings.findChildViewById(rootView, id);
      if (tilEntrada == null) {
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

      // This is reached only after ten successful lookups, and the ConstraintLayout cast can still
      // throw ClassCastException for a root of another type.
      return new ActivityImprimirEtiquetaEmbalagemBinding((ConstraintLayout) rootView, btnCamera,
          btnConsultar, cardFiltro, editEntrada, progressBar, rvItens, tilEntrada, tvSemDados,
          tvTitulo, viewHeader);
    }
    // Gives e.g. "br.com.pelroro.coletor:id/btnCamera". Lookups run in declaration order, so the
    // first absent view is named even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes out through both inflate overloads without being
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
