/*
 * Holds typed references to the views of the activity_separar_derrubada_01 layout: two cards, a
 * filter field, a progress bar, a RecyclerView, an empty-state text and the header views. A caller
 * uses inflate to create the tree, or bind on a tree it already has; inflate ends by calling bind.
 * Bind looks up each view in a fixed order and constructs the object only when all are found. Any
 * missing view ends in an exception that names its resource id, so an instance always holds all
 * eight views.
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

import com.google.android.material.textfield.TextInputEditText;

public final class ActivitySepararDerrubada01Binding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind casts its argument to ConstraintLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView, like cardFiltro.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editFiltro;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bind only finds this RecyclerView; it sets no adapter or layout manager, so the caller must
   * supply them before items show.
   */
  @NonNull
  public final RecyclerView rvProdutos;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivitySepararDerrubada01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull CardView cardFiltro,
      @NonNull TextInputEditText editFiltro, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvProdutos, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.cardFiltro = cardFiltro;
    this.editFiltro = editFiltro;
    this.progressBar = progressBar;
    this.rvProdutos = rvProdutos;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySepararDerrubada01Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararDerrubada01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_separar_derrubada_01, parent, false);
    // Manual attach; a true attachToParent requires a non-null parent, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararDerrubada01Binding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the failure path can report which view was missing.
    int id;
    // Leaving this block by break skips the constructor; falling through is impossible because the
    // block ends in a return.
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.cardFiltro;
      CardView cardFiltro = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltro == null) {
        break missingId;
      }

      id = R.id.editFiltro;
      TextInputEditText editFiltro = ViewBindings.findChildViewById(rootView, id);
      if (editFiltro == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvProdutos;
      RecyclerView rvProdutos = ViewBindings.findChildViewById(rootView, id);
      if (rvProdutos == null) {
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

      // Every argument here has passed its null check above.
      return new ActivitySepararDerrubada01Binding((ConstraintLayout) rootView, btnCamera, cardFiltro,
          editFiltro, progressBar, rvProdutos, tvSemDados, tvTitulo, viewHeader);
    }
    // Example: if tvSemDados is absent, the break leaves id equal to R.id.tvSemDados, and the
    // message ends with its full package:id/tvSemDados name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
