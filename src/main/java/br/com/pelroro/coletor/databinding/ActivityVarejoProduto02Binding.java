/*
 * Binds the twenty views of the activity_varejo_produto_02 layout into final fields: three action
 * buttons, a camera card, three text inputs each with its wrapper layout, a LinearLayout
 * container, a progress bar, seven labels and a header view. Construction goes through bind only,
 * reached directly or via inflate, which checks each id in turn and fails on the first one absent.
 * After a successful bind the instance keeps the same references for its whole life, and getRoot
 * exposes the ConstraintLayout that holds them.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * The largest of these bindings; each instance costs twenty separate subtree searches in bind, so
 * it is cheaper to bind once and keep the object than to bind again.
 */
public final class ActivityVarejoProduto02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final MaterialButton btnFecharCaixa;

  @NonNull
  public final MaterialButton btnPular;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final TextInputEditText editQuantidade;

  @NonNull
  public final TextInputEditText editVolume;

  /**
   * Typed as LinearLayout, so the view carrying this id in the layout must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout layoutCaixaVarejo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextInputLayout tilQuantidade;

  @NonNull
  public final TextInputLayout tilVolume;

  @NonNull
  public final TextView tvCodigoProduto;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvNumeroCaixa;

  @NonNull
  public final TextView tvPosicao;

  @NonNull
  public final TextView tvQtdNecessaria;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvUnidadeMedida;

  @NonNull
  public final View viewHeader;

  /**
   * Argument order here must match the call in bind exactly; many parameters share TextView or
   * TextInputEditText types, so a swap would compile yet connect the wrong widget.
   */
  private ActivityVarejoProduto02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull MaterialButton btnFecharCaixa, @NonNull MaterialButton btnPular,
      @NonNull TextInputEditText editEtiqueta, @NonNull TextInputEditText editQuantidade,
      @NonNull TextInputEditText editVolume, @NonNull LinearLayout layoutCaixaVarejo,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextInputLayout tilQuantidade, @NonNull TextInputLayout tilVolume,
      @NonNull TextView tvCodigoProduto, @NonNull TextView tvNomeProduto,
      @NonNull TextView tvNumeroCaixa, @NonNull TextView tvPosicao,
      @NonNull TextView tvQtdNecessaria, @NonNull TextView tvTitulo,
      @NonNull TextView tvUnidadeMedida, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.btnFecharCaixa = btnFecharCaixa;
    this.btnPular = btnPular;
    this.editEtiqueta = editEtiqueta;
    this.editQuantidade = editQuantidade;
    this.editVolume = editVolume;
    this.layoutCaixaVarejo = layoutCaixaVarejo;
    this.progressBar = progressBar;
    this.tilEtiqueta = tilEtiqueta;
    this.tilQuantidade = tilQuantidade;
    this.tilVolume = tilVolume;
    this.tvCodigoProduto = tvCodigoProduto;
    this.tvNomeProduto = tvNomeProduto;
    this.tvNumeroCaixa = tvNumeroCaixa;
    this.tvPosicao = tvPosicao;
    this.tvQtdNecessaria = tvQtdNecessaria;
    this.tvTitulo = tvTitulo;
    this.tvUnidadeMedida = tvUnidadeMedida;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root checked in bind, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityVarejoProduto02Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVarejoProduto02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true, so the parent only supplies layout
    // parameters and addView below does the attaching; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_varejo_produto_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVarejoProduto02Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label block lets any failed lookup skip the constructor call in one step; because id is
    // reassigned before every search, it names the failed lookup when the block is left.
    missingId: {
      // If btnCamera is absent, none of the other nineteen ids is searched and the message names
      // only btnCamera.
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

      id = R.id.btnFecharCaixa;
      MaterialButton btnFecharCaixa = ViewBindings.findChildViewById(rootView, id);
      if (btnFecharCaixa == null) {
        break missingId;
      }

      id = R.id.btnPular;
      MaterialButton btnPular = ViewBindings.findChildViewById(rootView, id);
      if (btnPular == null) {
        break missingId;
      }

      // The three edit fields and their wrappers further down are looked up independently, so each
      // needs its own id; finding a wrapper does not stand in for its edit field.
      id = R.id.editEtiqueta;
      TextInputEditText editEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (editEtiqueta == null) {
        break missingId;
      }

      id = R.id.editQuantidade;
      TextInputEditText editQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (editQuantidade == null) {
        break missingId;
      }

      id = R.id.editVolume;
      TextInputEditText editVolume = ViewBindings.findChildViewById(rootView, id);
      if (editVolume == null) {
        break missingId;
      }

      id = R.id.layoutCaixaVarejo;
      // The lookup is generic, so the LinearLayout type is only checked at this assignment; a
      // different widget class under this id raises ClassCastException here rather than the
      // missing-view NullPointerException.
      LinearLayout layoutCaixaVarejo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaixaVarejo == null) {
        break missingId;
      }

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

      id = R.id.tilQuantidade;
      TextInputLayout tilQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantidade == null) {
        break missingId;
      }

      id = R.id.tilVolume;
      TextInputLayout tilVolume = ViewBindings.findChildViewById(rootView, id);
      if (tilVolume == null) {
        break missingId;
      }

      id = R.id.tvCodigoProduto;
      TextView tvCodigoProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProduto == null) {
        break missingId;
      }

      id = R.id.tvNomeProduto;
      TextView tvNomeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProduto == null) {
        break missingId;
      }

      id = R.id.tvNumeroCaixa;
      TextView tvNumeroCaixa = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroCaixa == null) {
        break missingId;
      }

      id = R.id.tvPosicao;
      TextView tvPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicao == null) {
        break missingId;
      }

      // Order follows the field names alphabetically, so the reported id is the alphabetically
      // first one that is missing.
      id = R.id.tvQtdNecessaria;
      TextView tvQtdNecessaria = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdNecessaria == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tvUnidadeMedida;
      TextView tvUnidadeMedida = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidadeMedida == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      // Final check; passing it means all twenty views exist and the constructor is reached.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root cast requires activity_varejo_produto_02 to have a ConstraintLayout at its top
      // level.
      return new ActivityVarejoProduto02Binding((ConstraintLayout) rootView, btnCamera, btnConfirmar,
          btnFecharCaixa, btnPular, editEtiqueta, editQuantidade, editVolume, layoutCaixaVarejo,
          progressBar, tilEtiqueta, tilQuantidade, tilVolume, tvCodigoProduto, tvNomeProduto,
          tvNumeroCaixa, tvPosicao, tvQtdNecessaria, tvTitulo, tvUnidadeMedida, viewHeader);
    }
    // Reached only via break. For example, a missing tvPosicao yields "Missing required view with
    // ID: br.com.pelroro.coletor:id/tvPosicao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
