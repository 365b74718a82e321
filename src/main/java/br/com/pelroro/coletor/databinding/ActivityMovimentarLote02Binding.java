/*
 * Exposes the nine named views of the activity_movimentar_lote02 layout, plus its ConstraintLayout
 * root, as typed fields. inflate builds the layout and forwards the root to bind, which may also
 * be called on its own. bind looks up each id in sequence and builds the object only when all nine
 * are found. Otherwise it throws with the name of the first id it could not find.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind reaches the private constructor, so each instance carries nine non-null views from one
 * root.
 */
public final class ActivityMovimentarLote02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCameraPosicao;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final CardView cardDestino;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * An AppCompatSpinner with no adapter set by this class, so the caller must supply the entries.
   */
  @NonNull
  public final AppCompatSpinner spinnerArmazem;

  /**
   * tilPosicao is the TextInputLayout and editPosicao the edit field. Both are bound separately,
   * so hints or errors go on tilPosicao while text is read from editPosicao.
   */
  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityMovimentarLote02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraPosicao, @NonNull MaterialButton btnConfirmar,
      @NonNull CardView cardDestino, @NonNull TextInputEditText editPosicao,
      @NonNull ProgressBar progressBar, @NonNull AppCompatSpinner spinnerArmazem,
      @NonNull TextInputLayout tilPosicao, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    // Plain assignments with no checks. bind has already confirmed every view.
    this.rootView = rootView;
    this.btnCameraPosicao = btnCameraPosicao;
    this.btnConfirmar = btnConfirmar;
    this.cardDestino = cardDestino;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.spinnerArmazem = spinnerArmazem;
    this.tilPosicao = tilPosicao;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMovimentarLote02Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovimentarLote02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, even when a parent is
    // supplied for layout params.
    View root = inflater.inflate(R.layout.activity_movimentar_lote02, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovimentarLote02Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break here skips the constructor and leaves id set to the lookup that failed, for the
    // error message below.
    missingId: {
      // Assigning id before each lookup lets the error report name the first missing view in this
      // order.
      id = R.id.btnCameraPosicao;
      CardView btnCameraPosicao = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPosicao == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.cardDestino;
      CardView cardDestino = ViewBindings.findChildViewById(rootView, id);
      if (cardDestino == null) {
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

      id = R.id.spinnerArmazem;
      AppCompatSpinner spinnerArmazem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArmazem == null) {
        break missingId;
      }

      id = R.id.tilPosicao;
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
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

      // The ConstraintLayout cast runs only after all nine lookups succeed.
      return new ActivityMovimentarLote02Binding((ConstraintLayout) rootView, btnCameraPosicao,
          btnConfirmar, cardDestino, editPosicao, progressBar, spinnerArmazem, tilPosicao, tvTitulo,
          viewHeader);
    }
    // Converts the id to a package:type/entry name, for example
    // br.com.pelroro.coletor:id/spinnerArmazem if the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
