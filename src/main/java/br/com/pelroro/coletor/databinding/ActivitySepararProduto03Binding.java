/*
 * Wraps the activity_separar_produto_03 layout, with a ConstraintLayout root and typed references
 * to its 9 required views. The inflate methods inflate the layout and pass it to bind. bind looks
 * up each id in order and builds the object only if every view is present; otherwise it throws
 * with the first missing id.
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

public final class ActivitySepararProduto03Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAutomatico;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final TextInputEditText editNumeroCaixa;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilCaixa;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvWsaida;

  @NonNull
  public final View viewHeader;

  /**
   * Private and reached only from bind after all nine lookups have succeeded, so every field it
   * sets is non-null.
   */
  private ActivitySepararProduto03Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAutomatico, @NonNull CardView btnCamera,
      @NonNull MaterialButton btnValidar, @NonNull TextInputEditText editNumeroCaixa,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilCaixa,
      @NonNull TextView tvTitulo, @NonNull TextView tvWsaida, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnAutomatico = btnAutomatico;
    this.btnCamera = btnCamera;
    this.btnValidar = btnValidar;
    this.editNumeroCaixa = editNumeroCaixa;
    this.progressBar = progressBar;
    this.tilCaixa = tilCaixa;
    this.tvTitulo = tvTitulo;
    this.tvWsaida = tvWsaida;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySepararProduto03Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararProduto03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the view handed to bind is the
    // layout's own root and not parent. attachToParent true needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_separar_produto_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararProduto03Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, from btnAutomatico to viewHeader, and id is overwritten before
    // each one. The error therefore reports only the earliest missing view in that order, not all
    // of them.
    missingId: {
      id = R.id.btnAutomatico;
      MaterialButton btnAutomatico = ViewBindings.findChildViewById(rootView, id);
      if (btnAutomatico == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.editNumeroCaixa;
      TextInputEditText editNumeroCaixa = ViewBindings.findChildViewById(rootView, id);
      if (editNumeroCaixa == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilCaixa;
      TextInputLayout tilCaixa = ViewBindings.findChildViewById(rootView, id);
      if (tilCaixa == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tvWsaida;
      TextView tvWsaida = ViewBindings.findChildViewById(rootView, id);
      if (tvWsaida == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has passed, so a root of another
      // type fails here with ClassCastException.
      return new ActivitySepararProduto03Binding((ConstraintLayout) rootView, btnAutomatico,
          btnCamera, btnValidar, editNumeroCaixa, progressBar, tilCaixa, tvTitulo, tvWsaida,
          viewHeader);
    }
    // For example, if only tilCaixa is absent, the first five lookups pass, id holds
    // R.id.tilCaixa, and the resource name ends in ":id/tilCaixa".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
