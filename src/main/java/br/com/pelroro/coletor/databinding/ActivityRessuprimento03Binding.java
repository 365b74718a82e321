/*
 * Holds typed references to the thirteen required views of an activity_ressuprimento_03 layout.
 * Inflation goes through inflate, which creates the tree, optionally adds it to a parent, and
 * hands it to bind; bind also accepts a tree built elsewhere. Each id is resolved in a fixed
 * order, and any missing id stops the process with an exception naming it, so a returned binding
 * always has all its views. getRoot gives back the same root that bind was given.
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

public final class ActivityRessuprimento03Binding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final TextInputEditText editPosicao;

  /**
   * Both edit fields and their TextInputLayouts are held as separate fields; the binding does not
   * link them beyond taking them from the same tree.
   */
  @NonNull
  public final TextInputEditText editQuantidade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextInputLayout tilQuantidade;

  @NonNull
  public final TextView tvArmazem;

  @NonNull
  public final TextView tvEmbalagem;

  @NonNull
  public final TextView tvPosicaoDestino;

  @NonNull
  public final TextView tvQtdTotal;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private so an instance exists only after bind has found every view; each field is assigned
   * once and never changes.
   */
  private ActivityRessuprimento03Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull TextInputEditText editPosicao, @NonNull TextInputEditText editQuantidade,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPosicao,
      @NonNull TextInputLayout tilQuantidade, @NonNull TextView tvArmazem,
      @NonNull TextView tvEmbalagem, @NonNull TextView tvPosicaoDestino, @NonNull TextView tvQtdTotal,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.editPosicao = editPosicao;
    this.editQuantidade = editQuantidade;
    this.progressBar = progressBar;
    this.tilPosicao = tilPosicao;
    this.tilQuantidade = tilQuantidade;
    this.tvArmazem = tvArmazem;
    this.tvEmbalagem = tvEmbalagem;
    this.tvPosicaoDestino = tvPosicaoDestino;
    this.tvQtdTotal = tvQtdTotal;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, the one pairing that needs no container.
   */
  @NonNull
  public static ActivityRessuprimento03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRessuprimento03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given; the parent only shapes the
    // layout params, and attaching is handled by the check below.
    View root = inflater.inflate(R.layout.activity_ressuprimento_03, parent, false);
    if (attachToParent) {
      // Adds the root to parent only here, so parent cannot be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the thirteen ids is absent, or ClassCastException if the
   * root or a found view has an unexpected type.
   */
  @NonNull
  public static ActivityRessuprimento03Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.editPosicao;
      TextInputEditText editPosicao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicao == null) {
        break missingId;
      }

      // Checked right after editPosicao; if both were missing, the error would name editPosicao
      // because the first failing check wins.
      id = R.id.editQuantidade;
      TextInputEditText editQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (editQuantidade == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPosicao;
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
        break missingId;
      }

      id = R.id.tilQuantidade;
      TextInputLayout tilQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantidade == null) {
        break missingId;
      }

      id = R.id.tvArmazem;
      TextView tvArmazem = ViewBindings.findChildViewById(rootView, id);
      if (tvArmazem == null) {
        break missingId;
      }

      id = R.id.tvEmbalagem;
      TextView tvEmbalagem = ViewBindings.findChildViewById(rootView, id);
      if (tvEmbalagem == null) {
        break missingId;
      }

      id = R.id.tvPosicaoDestino;
      TextView tvPosicaoDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicaoDestino == null) {
        break missingId;
      }

      id = R.id.tvQtdTotal;
      TextView tvQtdTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdTotal == null) {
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

      // Runs only when no break happened, so every local passed here is non-null.
      return new ActivityRessuprimento03Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, editPosicao, editQuantidade, progressBar, tilPosicao, tilQuantidade,
          tvArmazem, tvEmbalagem, tvPosicaoDestino, tvQtdTotal, tvTitulo, viewHeader);
    }
    // id keeps the value set just before the failed lookup, so the resource name resolved here
    // identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
