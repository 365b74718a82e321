/*
 * Binds the views of the activity_enderecar_palete02 layout to typed fields, so callers reach them
 * without further lookups. The inflate overloads create the layout and give its root to bind,
 * which also works on a root inflated elsewhere. bind checks ten required children by id, one
 * after another, and builds the object through the private constructor only when all are present,
 * so none of its fields is null. When a child is missing, bind stops at that id and throws a
 * NullPointerException carrying its resource name.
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

public final class ActivityEnderecarPalete02Binding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts its argument to ConstraintLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once in the constructor, only after bind has found
   * every one of them.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final CardView cardEntrada;

  @NonNull
  public final CardView cardSugestao;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvSugestaoStage;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so each instance is created by bind after its checks; the arguments are stored
   * without further work.
   */
  private ActivityEnderecarPalete02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull CardView cardEntrada, @NonNull CardView cardSugestao,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilPosicao, @NonNull TextView tvSugestaoStage,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.cardEntrada = cardEntrada;
    this.cardSugestao = cardSugestao;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilPosicao = tilPosicao;
    this.tvSugestaoStage = tvSugestaoStage;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root stored by bind; no view is inflated or looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityEnderecarPalete02Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnderecarPalete02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is always off at this call and done
    // manually below, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_enderecar_palete02, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnderecarPalete02Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Children are checked in the order below; if cardSugestao and tvSugestaoStage are both
    // absent, only cardSugestao appears in the exception.
    missingId: {
      id = R.id.btnCamera;
      // findChildViewById returns null when no view under rootView has the id; the assignment
      // casts to the declared type, so a view with the right id but another class throws
      // ClassCastException.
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

      id = R.id.cardSugestao;
      // cardEntrada and cardSugestao are both CardView but have separate ids, and each must be
      // present for bind to succeed.
      CardView cardSugestao = ViewBindings.findChildViewById(rootView, id);
      if (cardSugestao == null) {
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

      id = R.id.tvSugestaoStage;
      TextView tvSugestaoStage = ViewBindings.findChildViewById(rootView, id);
      if (tvSugestaoStage == null) {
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

      // Only reached once all ten lookups have returned a view.
      return new ActivityEnderecarPalete02Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, cardEntrada, cardSugestao, editPosicao, progressBar, tilPosicao,
          tvSugestaoStage, tvTitulo, viewHeader);
    }
    // id still holds the id that was not found, and getResourceName expands it to a name such as
    // br.com.pelroro.coletor:id/editPosicao for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever holding a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
