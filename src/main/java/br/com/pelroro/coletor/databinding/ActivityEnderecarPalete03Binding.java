/*
 * Gathers the ten views of the activity_enderecar_palete03 layout into one object with a typed
 * public field for each, so callers need no id lookups of their own. Both inflate overloads build
 * the tree from that layout and hand its root to bind. bind can also wrap a tree that other code
 * inflated. bind looks up nine ids in a fixed order and only builds an instance, through the
 * private constructor, when every one is present. All fields are final, and the object keeps no
 * other state.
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

public final class ActivityEnderecarPalete03Binding implements ViewBinding {
  /**
   * The layout's top-level view, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final CardView cardEntrada;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPaleteInfo;

  @NonNull
  public final TextView tvStageInfo;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Takes views that bind has already checked for null and does no checks of its own, so the
   * non-null fields rely entirely on bind.
   */
  private ActivityEnderecarPalete03Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull CardView cardEntrada, @NonNull CardView cardInfo,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar progressBar,
      @NonNull TextView tvPaleteInfo, @NonNull TextView tvStageInfo, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.cardEntrada = cardEntrada;
    this.cardInfo = cardInfo;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tvPaleteInfo = tvPaleteInfo;
    this.tvStageInfo = tvStageInfo;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnderecarPalete03Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is left detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnderecarPalete03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the inflater returns the new root itself rather than
    // the parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_enderecar_palete03, parent, false);
    if (attachToParent) {
      // Attachment is done by hand, so attachToParent true needs a non-null parent; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnderecarPalete03Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw after it.
    missingId: {
      id = R.id.btnCamera;
      // findChildViewById is generic, so the assignment casts its result; a view of another class
      // under this id throws ClassCastException before the null check runs.
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.cardEntrada;
      CardView cardEntrada = ViewBindings.findChildViewById(rootView, id);
      if (cardEntrada == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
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

      id = R.id.tvPaleteInfo;
      TextView tvPaleteInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaleteInfo == null) {
        break missingId;
      }

      id = R.id.tvStageInfo;
      TextView tvStageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStageInfo == null) {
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

      // The cast needs the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException, even after all nine lookups succeed.
      return new ActivityEnderecarPalete03Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, cardEntrada, cardInfo, editPosicao, progressBar, tvPaleteInfo,
          tvStageInfo, tvTitulo, viewHeader);
    }
    // getResourceName gives the full name, for example "br.com.pelroro.coletor:id/btnCamera" when
    // btnCamera is absent, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller can never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
