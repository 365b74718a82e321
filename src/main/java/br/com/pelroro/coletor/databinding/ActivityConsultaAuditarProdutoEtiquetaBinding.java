/*
 * Gives typed access to the views of the activity_consulta_auditar_produto_etiqueta layout. It
 * groups two camera cards, two input cards each with a TextInputLayout and a TextInputEditText, a
 * consult button, a progress bar, a title and a header. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind looks up all twelve children in a fixed order. It
 * returns an instance only if every one is present, and otherwise throws naming the first that is
 * missing. This layout has no included footer, so every field is a plain view.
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

public final class ActivityConsultaAuditarProdutoEtiquetaBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this stays private and is handed out only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCameraEtiqueta;

  @NonNull
  public final CardView btnCameraPosicao;

  @NonNull
  public final MaterialButton btnConsultar;

  @NonNull
  public final CardView cardEtiqueta;

  @NonNull
  public final CardView cardPosicao;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * tilEtiqueta and editEtiqueta are bound as separate fields, and each must exist on its own. The
   * same holds for tilPosicao and editPosicao. Code that sets an error or hint on the layout and
   * reads text from the edit field uses the two different fields.
   */
  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so every instance comes from bind with all twelve views already found.
   */
  private ActivityConsultaAuditarProdutoEtiquetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraEtiqueta, @NonNull CardView btnCameraPosicao,
      @NonNull MaterialButton btnConsultar, @NonNull CardView cardEtiqueta,
      @NonNull CardView cardPosicao, @NonNull TextInputEditText editEtiqueta,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilEtiqueta, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCameraEtiqueta = btnCameraEtiqueta;
    this.btnCameraPosicao = btnCameraPosicao;
    this.btnConsultar = btnConsultar;
    this.cardEtiqueta = cardEtiqueta;
    this.cardPosicao = cardPosicao;
    this.editEtiqueta = editEtiqueta;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilEtiqueta = tilEtiqueta;
    this.tilPosicao = tilPosicao;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and its layout_ attributes have no container to
   * resolve against.
   */
  @NonNull
  public static ActivityConsultaAuditarProdutoEtiquetaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaAuditarProdutoEtiquetaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given. The parent only lends layout params, and this
    // returns the layout's own root, which is what bind must search, rather than the parent.
    View root = inflater.inflate(R.layout.activity_consulta_auditar_produto_etiqueta, parent, false);
    // A true attachToParent requires a non-null parent. The single-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaAuditarProdutoEtiquetaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The twelve lookups run in this order, and the first missing view ends them. If progressBar
      // and tvTitulo are both absent, the seven views before progressBar are found, progressBar
      // breaks out, and tvTitulo is never checked.
      id = R.id.btnCameraEtiqueta;
      CardView btnCameraEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraEtiqueta == null) {
        break missingId;
      }

      id = R.id.btnCameraPosicao;
      CardView btnCameraPosicao = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPosicao == null) {
        break missingId;
      }

      id = R.id.btnConsultar;
      MaterialButton btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
        break missingId;
      }

      id = R.id.cardEtiqueta;
      CardView cardEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (cardEtiqueta == null) {
        break missingId;
      }

      id = R.id.cardPosicao;
      CardView cardPosicao = ViewBindings.findChildViewById(rootView, id);
      if (cardPosicao == null) {
        break missingId;
      }

      id = R.id.editEtiqueta;
      TextInputEditText editEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (editEtiqueta == null) {
        break missingId;
      }

      id = R.id.editPosicao;
      TextInputEditText editPosicao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicao == null) {
        break missingId;
      }

      // There is no generic fallback type. This lookup is typed as ProgressBar and the earlier
      // ones as CardView or MaterialButton, so every view the caller receives has the widget type
      // its field declares.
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

      // Reached only when all twelve lookups succeed. The cast fails unless the inflated root is a
      // ConstraintLayout.
      return new ActivityConsultaAuditarProdutoEtiquetaBinding((ConstraintLayout) rootView,
          btnCameraEtiqueta, btnCameraPosicao, btnConsultar, cardEtiqueta, cardPosicao,
          editEtiqueta, editPosicao, progressBar, tilEtiqueta, tilPosicao, tvTitulo, viewHeader);
    }
    // id still holds the lookup that failed. getResourceName gives a package:id/entry name, for
    // example ending in id/progressBar, so the message points at the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
