/*
 * Wraps the activity_inventariar_02 layout in an object whose fifteen public final fields point at
 * views inside it, each typed to the class its lookup is assigned to. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each required id in a fixed order
 * and reaches the private constructor only when all of them are found. A missing view stops
 * binding with a NullPointerException that names its id, so a built instance never holds a null
 * field.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
 * Implementing ViewBinding lets code that knows only that interface reach the layout root through
 * getRoot.
 */
public final class ActivityInventariar02Binding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final MaterialButton btnFinalizar;

  @NonNull
  public final CardView cardContagem;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final TextInputEditText editQuantidade;

  @NonNull
  public final LinearLayout layoutProdutoInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerEmbalagem;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextInputLayout tilQuantidade;

  @NonNull
  public final TextView tvPosicao;

  @NonNull
  public final TextView tvProdutoNome;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so every instance comes from bind, which passes in only views it has already checked
   * for null.
   */
  private ActivityInventariar02Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCamera,
      @NonNull MaterialButton btnConfirmar, @NonNull MaterialButton btnFinalizar,
      @NonNull CardView cardContagem, @NonNull TextInputEditText editEtiqueta,
      @NonNull TextInputEditText editQuantidade, @NonNull LinearLayout layoutProdutoInfo,
      @NonNull ProgressBar progressBar, @NonNull Spinner spinnerEmbalagem,
      @NonNull TextInputLayout tilEtiqueta, @NonNull TextInputLayout tilQuantidade,
      @NonNull TextView tvPosicao, @NonNull TextView tvProdutoNome, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.btnFinalizar = btnFinalizar;
    this.cardContagem = cardContagem;
    this.editEtiqueta = editEtiqueta;
    this.editQuantidade = editQuantidade;
    this.layoutProdutoInfo = layoutProdutoInfo;
    this.progressBar = progressBar;
    this.spinnerEmbalagem = spinnerEmbalagem;
    this.tilEtiqueta = tilEtiqueta;
    this.tilQuantidade = tilQuantidade;
    this.tvPosicao = tvPosicao;
    this.tvProdutoNome = tvProdutoNome;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventariar02Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the XML root's layout parameters have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventariar02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than parent, which is what bind needs. Attaching is then done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_inventariar_02, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventariar02Binding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id, for the error message.
    int id;
    // Ids are tried in the order below. If tvTitulo and viewHeader were both absent, the exception
    // would name tvTitulo, the earlier of the two.
    missingId: {
      id = R.id.btnCamera;
      // The generic result is cast to the variable's type on assignment. A view that has this id
      // but a different class therefore throws ClassCastException instead of being reported as
      // missing.
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnFinalizar;
      MaterialButton btnFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizar == null) {
        break missingId;
      }

      id = R.id.cardContagem;
      CardView cardContagem = ViewBindings.findChildViewById(rootView, id);
      if (cardContagem == null) {
        break missingId;
      }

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

      id = R.id.layoutProdutoInfo;
      LinearLayout layoutProdutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProdutoInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerEmbalagem;
      // A Spinner found here still has no adapter or selection. This method sets none, so it stays
      // empty until a caller supplies them.
      Spinner spinnerEmbalagem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEmbalagem == null) {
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

      id = R.id.tvPosicao;
      TextView tvPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicao == null) {
        break missingId;
      }

      id = R.id.tvProdutoNome;
      TextView tvProdutoNome = ViewBindings.findChildViewById(rootView, id);
      if (tvProdutoNome == null) {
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

      // Reached only after all fifteen lookups returned non-null. The cast assumes the layout root
      // is a ConstraintLayout and throws ClassCastException on any other root.
      return new ActivityInventariar02Binding((ConstraintLayout) rootView, btnCamera, btnConfirmar,
          btnFinalizar, cardContagem, editEtiqueta, editQuantidade, layoutProdutoInfo, progressBar,
          spinnerEmbalagem, tilEtiqueta, tilQuantidade, tvPosicao, tvProdutoNome, tvTitulo,
          viewHeader);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns it
    // into its full package:type/entry name, ending in id/ and the view's name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
