/*
 * Binds the activity_separar_derrubada layout. bind looks up its eight child views by id in
 * declaration order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor, and both inflate overloads end in bind. Fields are final and set once, and any
 * missing view aborts with an exception naming it.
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

public final class ActivitySepararDerrubadaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editFiltro;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItens;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Only bind calls this, after every reference has been found; nothing is validated here.
   */
  private ActivitySepararDerrubadaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull CardView cardFiltro,
      @NonNull TextInputEditText editFiltro, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvItens, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.cardFiltro = cardFiltro;
    this.editFiltro = editFiltro;
    this.progressBar = progressBar;
    this.rvItens = rvItens;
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
  public static ActivitySepararDerrubadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararDerrubadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root gets parent's LayoutParams while
    // inflate still returns the root itself. Attaching then happens by hand, so bind sees the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_separar_derrubada, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararDerrubadaBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way past the constructor call. Lookups run btnCamera,
    // cardFiltro, editFiltro and onward, so the first absent view in that order is the one
    // reported.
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

      id = R.id.rvItens;
      RecyclerView rvItens = ViewBindings.findChildViewById(rootView, id);
      if (rvItens == null) {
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

      // The argument order follows the constructor. tvSemDados and tvTitulo share a type, so a
      // swap between them would still compile.
      return new ActivitySepararDerrubadaBinding((ConstraintLayout) rootView, btnCamera, cardFiltro,
          editFiltro, progressBar, rvItens, tvSemDados, tvTitulo, viewHeader);
    }
    // With cardFiltro missing, for example, id still holds R.id.cardFiltro here, and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
