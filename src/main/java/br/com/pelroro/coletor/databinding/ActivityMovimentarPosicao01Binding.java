/*
 * Holds typed references to the views of the activity_movimentar_posicao01 layout, so an activity
 * reaches them through fields instead of repeated lookups. Both inflate methods end in bind, and
 * bind can also be called on a root that was inflated elsewhere. bind looks up seven child views
 * in a fixed order and throws a NullPointerException naming the first id it can't find, so every
 * instance that exists has all fields non-null. The root view must be a ConstraintLayout because
 * bind casts it to that type.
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

public final class ActivityMovimentarPosicao01Binding implements ViewBinding {
  /**
   * The layout root handed to bind; getRoot returns it, and it is not one of the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a CardView, not a button, so click listeners go on the card itself.
   */
  @NonNull
  public final CardView btnCameraPosicao;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardPosicao;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMovimentarPosicao01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraPosicao, @NonNull MaterialButton btnValidar,
      @NonNull CardView cardPosicao, @NonNull TextInputEditText editPosicao,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCameraPosicao = btnCameraPosicao;
    this.btnValidar = btnValidar;
    this.cardPosicao = cardPosicao;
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
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller places it.
   */
  @NonNull
  public static ActivityMovimentarPosicao01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovimentarPosicao01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params for the root, while passing false makes
    // inflate return the layout root rather than parent, which is the view bind needs; attaching
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_movimentar_posicao01, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovimentarPosicao01Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id that failed,
    // so later views are not searched.
    missingId: {
      id = R.id.btnCameraPosicao;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // the id.
      CardView btnCameraPosicao = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPosicao == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.cardPosicao;
      CardView cardPosicao = ViewBindings.findChildViewById(rootView, id);
      if (cardPosicao == null) {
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

      // Reached only when all seven lookups found a view; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new ActivityMovimentarPosicao01Binding((ConstraintLayout) rootView, btnCameraPosicao,
          btnValidar, cardPosicao, editPosicao, progressBar, tvTitulo, viewHeader);
    }
    // Example: if editPosicao is absent, the first three lookups succeed, the fourth breaks out
    // with id equal to R.id.editPosicao, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
