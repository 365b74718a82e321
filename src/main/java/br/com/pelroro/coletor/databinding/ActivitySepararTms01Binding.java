/*
 * Binds the twelve views of one layout to typed final fields, so callers get them all from a
 * single object. Both inflate overloads end in bind, and bind can also be called directly on an
 * existing root. bind resolves each id in the same order the fields are declared and only
 * constructs the binding once all twelve have been found. On the first missing id it throws with
 * that id's resource name. The binding is immutable after construction.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the root plus twelve views, all assigned once by the private constructor that only bind
 * calls.
 */
public final class ActivitySepararTms01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCameraPalete;

  @NonNull
  public final CardView btnCameraPosicao;

  @NonNull
  public final CardView cardPalete;

  @NonNull
  public final TextInputEditText editPalete;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPalete;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvPaleteAlvo;

  @NonNull
  public final TextView tvPosicaoAlvo;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Takes the views already checked by bind, in the same order as they are looked up, and stores
   * each without further checks.
   */
  private ActivitySepararTms01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraPalete, @NonNull CardView btnCameraPosicao,
      @NonNull CardView cardPalete, @NonNull TextInputEditText editPalete,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilPalete, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvPaleteAlvo, @NonNull TextView tvPosicaoAlvo, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCameraPalete = btnCameraPalete;
    this.btnCameraPosicao = btnCameraPosicao;
    this.cardPalete = cardPalete;
    this.editPalete = editPalete;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilPalete = tilPalete;
    this.tilPosicao = tilPosicao;
    this.tvPaleteAlvo = tvPaleteAlvo;
    this.tvPosicaoAlvo = tvPosicaoAlvo;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySepararTms01Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the resulting root has
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararTms01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the root is always returned rather than the
    // parent. The manual addView below then does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.activity_separar_tms_01, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararTms01Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Each step stores the id it is about to check before the lookup. For example, if editPalete
      // is absent but the four ids checked before it are present, the block breaks with id still
      // holding editPalete's id.
      id = R.id.btnCameraPalete;
      CardView btnCameraPalete = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPalete == null) {
        break missingId;
      }

      id = R.id.btnCameraPosicao;
      CardView btnCameraPosicao = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPosicao == null) {
        break missingId;
      }

      id = R.id.cardPalete;
      CardView cardPalete = ViewBindings.findChildViewById(rootView, id);
      if (cardPalete == null) {
        break missingId;
      }

      id = R.id.editPalete;
      TextInputEditText editPalete = ViewBindings.findChildViewById(rootView, id);
      if (editPalete == null) {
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

      id = R.id.tilPalete;
      TextInputLayout tilPalete = ViewBindings.findChildViewById(rootView, id);
      if (tilPalete == null) {
        break missingId;
      }

      id = R.id.tilPosicao;
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
        break missingId;
      }

      id = R.id.tvPaleteAlvo;
      TextView tvPaleteAlvo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaleteAlvo == null) {
        break missingId;
      }

      id = R.id.tvPosicaoAlvo;
      TextView tvPosicaoAlvo = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicaoAlvo == null) {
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

      // Reached only after all twelve lookups have returned non-null views.
      return new ActivitySepararTms01Binding((ConstraintLayout) rootView, btnCameraPalete,
          btnCameraPosicao, cardPalete, editPalete, editPosicao, progressBar, tilPalete, tilPosicao,
          tvPaleteAlvo, tvPosicaoAlvo, tvTitulo, viewHeader);
    }
    // Converts the int id left by the failed step into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the name is thrown instead of returning null, so no binding with
    // an absent view ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
