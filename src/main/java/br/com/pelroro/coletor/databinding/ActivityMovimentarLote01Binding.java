/*
 * Binds the activity_movimentar_lote01 layout, a ConstraintLayout root with twelve named views, to
 * typed public fields. inflate creates the layout and passes its root to bind, or bind can be used
 * alone on an already inflated root. bind resolves the twelve ids one after another and builds the
 * object only if none is absent. Otherwise it throws, naming the first id it could not find.
 * Callers then reach the views only through the fields and getRoot.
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

/**
 * Every field is final and assigned once by the private constructor, which only bind calls, so no
 * field is ever null.
 */
public final class ActivityMovimentarLote01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two camera controls are CardView, not buttons, so they are wired with plain View click
   * listeners. btnValidar is the only MaterialButton.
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

  @NonNull
  public final CardView cardQuantidade;

  /**
   * The three TextInputEditText fields are the text inputs themselves. No enclosing
   * TextInputLayout is bound here, so error hints cannot be set through this object.
   */
  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final TextInputEditText editQuantidade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Typed as a plain View, so only generic View methods apply to it.
   */
  @NonNull
  public final View viewHeader;

  /**
   * The constructor does no validation and relies on bind having found each view.
   */
  private ActivityMovimentarLote01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraEtiqueta, @NonNull CardView btnCameraPosicao,
      @NonNull MaterialButton btnValidar, @NonNull CardView cardEtiqueta,
      @NonNull CardView cardPosicao, @NonNull CardView cardQuantidade,
      @NonNull TextInputEditText editEtiqueta, @NonNull TextInputEditText editPosicao,
      @NonNull TextInputEditText editQuantidade, @NonNull ProgressBar progressBar,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCameraEtiqueta = btnCameraEtiqueta;
    this.btnCameraPosicao = btnCameraPosicao;
    this.btnValidar = btnValidar;
    this.cardEtiqueta = cardEtiqueta;
    this.cardPosicao = cardPosicao;
    this.cardQuantidade = cardQuantidade;
    this.editEtiqueta = editEtiqueta;
    this.editPosicao = editPosicao;
    this.editQuantidade = editQuantidade;
    this.progressBar = progressBar;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMovimentarLote01Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovimentarLote01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns this layout's root rather than the
    // parent. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_movimentar_lote01, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovimentarLote01Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only a full pass reaches the
    // constructor.
    missingId: {
      // id is updated before each lookup so that, after a break, it identifies the absent view.
      // When several are absent, the earliest in this order wins.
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

      id = R.id.cardQuantidade;
      CardView cardQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (cardQuantidade == null) {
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

      // The cast to ConstraintLayout happens last, after every id was found. A root of another
      // type would fail here with ClassCastException.
      return new ActivityMovimentarLote01Binding((ConstraintLayout) rootView, btnCameraEtiqueta,
          btnCameraPosicao, btnValidar, cardEtiqueta, cardPosicao, cardQuantidade, editEtiqueta,
          editPosicao, editQuantidade, progressBar, tvTitulo, viewHeader);
    }
    // Turns the numeric id into its full resource name, such as
    // br.com.pelroro.coletor:id/editQuantidade when that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the absence as a NullPointerException with the resource name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
