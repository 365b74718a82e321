/*
 * Holds typed references to the views of the activity_separar_derrubada_02 layout: a camera card,
 * confirm and skip buttons, a position field with its layout, a progress bar, four text views and
 * a header view. Inflate creates the tree from that layout and passes it to bind; bind can also
 * wrap a tree inflated elsewhere. Bind checks the eleven child views one by one in declaration
 * order and calls the private constructor only when all are present. Otherwise it throws with the
 * missing view's resource name, so a returned instance never holds a null field.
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

public final class ActivitySepararDerrubada02Binding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the given view to ConstraintLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView, while btnConfirmar and btnPular are MaterialButtons.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final MaterialButton btnPular;

  /**
   * Input field inside tilPosicao; the two are stored separately so callers can read text from one
   * and set state on the layout.
   */
  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvPosicaoAlvo;

  @NonNull
  public final TextView tvProduto;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivitySepararDerrubada02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull MaterialButton btnPular, @NonNull TextInputEditText editPosicao,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvLocal, @NonNull TextView tvPosicaoAlvo, @NonNull TextView tvProduto,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.btnPular = btnPular;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilPosicao = tilPosicao;
    this.tvLocal = tvLocal;
    this.tvPosicaoAlvo = tvPosicaoAlvo;
    this.tvProduto = tvProduto;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySepararDerrubada02Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararDerrubada02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root; when a parent is given it only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_separar_derrubada_02, parent, false);
    // Attaching is done here instead; parent must be non-null when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararDerrubada02Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that returned null.
    int id;
    // Lookups run in declaration order, and the first failure ends the block; later views are not
    // searched once one is missing.
    missingId: {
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

      id = R.id.btnPular;
      MaterialButton btnPular = ViewBindings.findChildViewById(rootView, id);
      if (btnPular == null) {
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

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvPosicaoAlvo;
      TextView tvPosicaoAlvo = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicaoAlvo == null) {
        break missingId;
      }

      id = R.id.tvProduto;
      TextView tvProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvProduto == null) {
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

      // Reached only when all eleven lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new ActivitySepararDerrubada02Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, btnPular, editPosicao, progressBar, tilPosicao, tvLocal, tvPosicaoAlvo,
          tvProduto, tvTitulo, viewHeader);
    }
    // Example: if tvPosicaoAlvo is absent, id equals R.id.tvPosicaoAlvo, and getResourceName gives
    // its full package:id/tvPosicaoAlvo name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops an instance from existing with a null view; callers that can't rule out a
    // missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
