/*
 * Wraps the activity_inventariar_01 layout in an object with one final field per child view, each
 * resolved once. inflate builds the layout from the given LayoutInflater and delegates to bind.
 * bind searches the tree for eleven ids in a fixed order and, when all exist, passes them to the
 * private constructor with the root cast to ConstraintLayout. The first id not found ends the
 * search and is reported by name in a NullPointerException. Because each field is assigned once in
 * the constructor, an instance keeps pointing at the same views for as long as it is held.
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

public final class ActivityInventariar01Binding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final MaterialButton btnPular;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvArmazem;

  @NonNull
  public final TextView tvContagem;

  @NonNull
  public final TextView tvPosicaoEsperada;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Reachable only from bind, and only after every one of the eleven lookups returned a view.
   */
  private ActivityInventariar01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull MaterialButton btnPular, @NonNull TextInputEditText editPosicao,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvArmazem, @NonNull TextView tvContagem,
      @NonNull TextView tvPosicaoEsperada, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.btnPular = btnPular;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilPosicao = tilPosicao;
    this.tvArmazem = tvArmazem;
    this.tvContagem = tvContagem;
    this.tvPosicaoEsperada = tvPosicaoEsperada;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityInventariar01Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventariar01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is always the layout root, which bind
    // needs; attachment is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_inventariar_01, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventariar01Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the failing view.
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

      // btnConfirmar and btnPular are both MaterialButtons but are checked independently; missing
      // either one aborts bind.
      id = R.id.btnPular;
      MaterialButton btnPular = ViewBindings.findChildViewById(rootView, id);
      if (btnPular == null) {
        break missingId;
      }

      id = R.id.editPosicao;
      TextInputEditText editPosicao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicao == null) {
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

      id = R.id.tvArmazem;
      TextView tvArmazem = ViewBindings.findChildViewById(rootView, id);
      if (tvArmazem == null) {
        break missingId;
      }

      id = R.id.tvContagem;
      TextView tvContagem = ViewBindings.findChildViewById(rootView, id);
      if (tvContagem == null) {
        break missingId;
      }

      id = R.id.tvPosicaoEsperada;
      TextView tvPosicaoEsperada = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicaoEsperada == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // viewHeader is typed as plain View, so a view of any class with this id satisfies the
      // lookup.
      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Example: a tree holding all eleven ids under a ConstraintLayout root reaches here, while
      // the same ids under a root of another class fail on this cast instead.
      return new ActivityInventariar01Binding((ConstraintLayout) rootView, btnCamera, btnConfirmar,
          btnPular, editPosicao, progressBar, tilPosicao, tvArmazem, tvContagem, tvPosicaoEsperada,
          tvTitulo, viewHeader);
    }
    // Converts the failing numeric id to its resource name; for example, a missing tvContagem
    // yields a message ending in id/tvContagem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
