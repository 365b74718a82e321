/*
 * Holds typed references to the views of one inflated activity_ressuprimento_01 layout. Callers
 * enter through either inflate overload, which inflates the layout and passes the new root to
 * bind, or call bind directly on a view tree that already exists. bind looks up all eleven
 * required ids in a fixed order and calls the private constructor only if every one is found, so a
 * built instance never has a null field. Each instance refers only to the tree it was bound from.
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

public final class ActivityRessuprimento01Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as ConstraintLayout rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvArmazem;

  @NonNull
  public final TextView tvIdRessuprimento;

  @NonNull
  public final TextView tvPosicaoDestino;

  @NonNull
  public final TextView tvPosicaoOrigem;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check there.
   */
  private ActivityRessuprimento01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilPosicao, @NonNull TextView tvArmazem,
      @NonNull TextView tvIdRessuprimento, @NonNull TextView tvPosicaoDestino,
      @NonNull TextView tvPosicaoOrigem, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilPosicao = tilPosicao;
    this.tvArmazem = tvArmazem;
    this.tvIdRessuprimento = tvIdRessuprimento;
    this.tvPosicaoDestino = tvPosicaoDestino;
    this.tvPosicaoOrigem = tvPosicaoOrigem;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityRessuprimento01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRessuprimento01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit layout params to that parent
    // while leaving the add to the branch below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_ressuprimento_01, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload passes a null
    // parent only together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast at the constructor call throws
   * ClassCastException; a view found under an id but of another class than its field also throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public static ActivityRessuprimento01Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The check order decides which id is reported when several are absent: with both tvArmazem
      // and tvTitulo missing, the error names tvArmazem because it is checked first.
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

      id = R.id.tvIdRessuprimento;
      TextView tvIdRessuprimento = ViewBindings.findChildViewById(rootView, id);
      if (tvIdRessuprimento == null) {
        break missingId;
      }

      id = R.id.tvPosicaoDestino;
      TextView tvPosicaoDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicaoDestino == null) {
        break missingId;
      }

      id = R.id.tvPosicaoOrigem;
      TextView tvPosicaoOrigem = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicaoOrigem == null) {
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

      return new ActivityRessuprimento01Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, editPosicao, progressBar, tilPosicao, tvArmazem, tvIdRessuprimento,
          tvPosicaoDestino, tvPosicaoOrigem, tvTitulo, viewHeader);
    }
    // id still holds the id whose lookup returned null, so its resource name, of the form
    // package:id/entry, names the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
