/*
 * Wraps the sixteen views of the activity_enderecar_produto_01 layout in one object with a typed
 * public field for each. inflate creates the tree from that layout and passes its root to bind.
 * bind can also be called directly on a tree inflated by other code. bind checks fifteen ids in a
 * fixed order and stops at the first absent view. Only when all are present does it call the
 * private constructor, so an instance either has every field set or is never made. Every field is
 * final and is assigned once.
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

public final class ActivityEnderecarProduto01Binding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot. It is the same object for the life of the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCameraEtiqueta;

  @NonNull
  public final CardView btnCameraPosicao;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final CardView cardSugestao;

  @NonNull
  public final TextInputEditText editEtiquetaEmbalagem;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final TextInputEditText editQuantidade;

  @NonNull
  public final TextView lblInfoPosicao;

  @NonNull
  public final TextView lblInfoQuantidade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextInputLayout tilQuantidade;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Arguments must line up one for one with the call in bind. Several parameters share a type:
   * three CardView, three TextInputEditText and three TextInputLayout. A swapped pair would still
   * compile and quietly bind the wrong view.
   */
  private ActivityEnderecarProduto01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraEtiqueta, @NonNull CardView btnCameraPosicao,
      @NonNull MaterialButton btnConfirmar, @NonNull CardView cardSugestao,
      @NonNull TextInputEditText editEtiquetaEmbalagem, @NonNull TextInputEditText editPosicao,
      @NonNull TextInputEditText editQuantidade, @NonNull TextView lblInfoPosicao,
      @NonNull TextView lblInfoQuantidade, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilEtiqueta, @NonNull TextInputLayout tilPosicao,
      @NonNull TextInputLayout tilQuantidade, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCameraEtiqueta = btnCameraEtiqueta;
    this.btnCameraPosicao = btnCameraPosicao;
    this.btnConfirmar = btnConfirmar;
    this.cardSugestao = cardSugestao;
    this.editEtiquetaEmbalagem = editEtiquetaEmbalagem;
    this.editPosicao = editPosicao;
    this.editQuantidade = editQuantidade;
    this.lblInfoPosicao = lblInfoPosicao;
    this.lblInfoQuantidade = lblInfoQuantidade;
    this.progressBar = progressBar;
    this.tilEtiqueta = tilEtiqueta;
    this.tilPosicao = tilPosicao;
    this.tilQuantidade = tilQuantidade;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnderecarProduto01Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnderecarProduto01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_enderecar_produto_01, parent, false);
    if (attachToParent) {
      // The manual attach requires parent to be non-null whenever attachToParent is true;
      // otherwise addView is called on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnderecarProduto01Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving this block by break skips the constructor call and reaches the exception below.
    missingId: {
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

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.cardSugestao;
      CardView cardSugestao = ViewBindings.findChildViewById(rootView, id);
      if (cardSugestao == null) {
        break missingId;
      }

      id = R.id.editEtiquetaEmbalagem;
      // The generic lookup is cast to the declared type on assignment. If a view of a different
      // class has this id, ClassCastException is thrown instead of the missing-view error.
      TextInputEditText editEtiquetaEmbalagem = ViewBindings.findChildViewById(rootView, id);
      if (editEtiquetaEmbalagem == null) {
        break missingId;
      }

      id = R.id.editPosicao;
      TextInputEditText editPosicao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicao == null) {
        break missingId;
      }

      id = R.id.editQuantidade;
      TextInputEditText editQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (editQuantidade == null) {
        break missingId;
      }

      id = R.id.lblInfoPosicao;
      TextView lblInfoPosicao = ViewBindings.findChildViewById(rootView, id);
      if (lblInfoPosicao == null) {
        break missingId;
      }

      id = R.id.lblInfoQuantidade;
      TextView lblInfoQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (lblInfoQuantidade == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Worked case: if tilEtiqueta were the first absent view, the ten views found before it are
      // dropped. id then holds R.id.tilEtiqueta when the block is left.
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

      id = R.id.tilQuantidade;
      TextInputLayout tilQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantidade == null) {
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

      // Reached only after all fifteen lookups succeed. The cast then also requires the root to be
      // a ConstraintLayout, or ClassCastException follows.
      return new ActivityEnderecarProduto01Binding((ConstraintLayout) rootView, btnCameraEtiqueta,
          btnCameraPosicao, btnConfirmar, cardSugestao, editEtiquetaEmbalagem, editPosicao,
          editQuantidade, lblInfoPosicao, lblInfoQuantidade, progressBar, tilEtiqueta, tilPosicao,
          tilQuantidade, tvTitulo, viewHeader);
    }
    // The message names the first missing view, for example
    // "br.com.pelroro.coletor:id/editQuantidade". Views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null result, so no caller ends up
    // with a binding that has empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
