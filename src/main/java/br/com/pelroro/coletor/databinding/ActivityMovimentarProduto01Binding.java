/*
 * Binds the ten views of the activity_movimentar_produto01 layout to public final fields: two
 * camera cards, two input fields with their cards, a MaterialButton, a progress bar, a title and a
 * header. inflate builds the layout and passes its root to bind, and bind can also take a root
 * inflated elsewhere. Each view is found by id in a fixed order, and the first one missing stops
 * the work with a NullPointerException naming it, so a returned binding never has a null field.
 * getRoot gives back that same root so callers can place it on screen.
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

public final class ActivityMovimentarProduto01Binding implements ViewBinding {
  /**
   * The root view passed to bind; bind casts it to ConstraintLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both camera controls are CardViews rather than buttons, so listeners are set on the cards.
   */
  @NonNull
  public final CardView btnCameraEtiqueta;

  @NonNull
  public final CardView btnCameraPosicao;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardEtiqueta;

  @NonNull
  public final CardView cardPosicao;

  /**
   * editEtiqueta and editPosicao are two separate input fields, each found by its own id.
   */
  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Only bind calls this constructor, and only after all ten views were found.
   */
  private ActivityMovimentarProduto01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraEtiqueta, @NonNull CardView btnCameraPosicao,
      @NonNull MaterialButton btnValidar, @NonNull CardView cardEtiqueta,
      @NonNull CardView cardPosicao, @NonNull TextInputEditText editEtiqueta,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar progressBar,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCameraEtiqueta = btnCameraEtiqueta;
    this.btnCameraPosicao = btnCameraPosicao;
    this.btnValidar = btnValidar;
    this.cardEtiqueta = cardEtiqueta;
    this.cardPosicao = cardPosicao;
    this.editEtiqueta = editEtiqueta;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityMovimentarProduto01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovimentarProduto01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params; passing false keeps the returned view as
    // the layout root instead of parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_movimentar_produto01, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovimentarProduto01Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; each one breaks out of this block on null, leaving id pointing
    // at the view that failed.
    missingId: {
      id = R.id.btnCameraEtiqueta;
      // findChildViewById walks the descendants of rootView and returns null when no view has the
      // id.
      CardView btnCameraEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraEtiqueta == null) {
        break missingId;
      }

      id = R.id.btnCameraPosicao;
      CardView btnCameraPosicao = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPosicao == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Only reached with all ten views in hand.
      return new ActivityMovimentarProduto01Binding((ConstraintLayout) rootView, btnCameraEtiqueta,
          btnCameraPosicao, btnValidar, cardEtiqueta, cardPosicao, editEtiqueta, editPosicao,
          progressBar, tvTitulo, viewHeader);
    }
    // Example: with cardEtiqueta missing, three lookups succeed, the fourth breaks out, and the
    // exception message names cardEtiqueta; views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
