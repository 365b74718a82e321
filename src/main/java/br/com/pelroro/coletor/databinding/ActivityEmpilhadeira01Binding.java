/*
 * Binds the views of the activity_empilhadeira01 layout to typed fields, so callers reach each
 * child without repeating lookups. Both inflate overloads build the layout and hand its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up ten required
 * children by id in a fixed order and calls the private constructor only after every lookup
 * succeeds, so a returned object never holds a null view. The first missing child stops the lookup
 * and raises a NullPointerException naming that id.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityEmpilhadeira01Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final view fields are set once by the constructor, and bind builds the object only
   * after each lookup has returned a view, so none of them is null.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final TextInputEditText editPosicaoConfirmacao;

  @NonNull
  public final ImageView imgComando;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicaoConfirmacao;

  @NonNull
  public final TextView tvComando;

  @NonNull
  public final TextView tvPosicaoAlvo;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so every instance passes through the checks in bind; the arguments are stored as
   * given, with no further lookup.
   */
  private ActivityEmpilhadeira01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull TextInputEditText editPosicaoConfirmacao, @NonNull ImageView imgComando,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPosicaoConfirmacao,
      @NonNull TextView tvComando, @NonNull TextView tvPosicaoAlvo, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.editPosicaoConfirmacao = editPosicaoConfirmacao;
    this.imgComando = imgComando;
    this.progressBar = progressBar;
    this.tilPosicaoConfirmacao = tilPosicaoConfirmacao;
    this.tvComando = tvComando;
    this.tvPosicaoAlvo = tvPosicaoAlvo;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the same view that bind received, without inflating or searching again.
    return rootView;
  }

  @NonNull
  public static ActivityEmpilhadeira01Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpilhadeira01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is done by hand below, so bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_empilhadeira01, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpilhadeira01Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the order of the statements below, so if both btnCamera and tvTitulo are
    // absent, only btnCamera is reported.
    missingId: {
      id = R.id.btnCamera;
      // findChildViewById returns null when no view under rootView has the id; the result is cast
      // to the declared type, so a view with the right id but another class fails with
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

      id = R.id.editPosicaoConfirmacao;
      TextInputEditText editPosicaoConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicaoConfirmacao == null) {
        break missingId;
      }

      id = R.id.imgComando;
      ImageView imgComando = ViewBindings.findChildViewById(rootView, id);
      if (imgComando == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPosicaoConfirmacao;
      TextInputLayout tilPosicaoConfirmacao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicaoConfirmacao == null) {
        break missingId;
      }

      id = R.id.tvComando;
      TextView tvComando = ViewBindings.findChildViewById(rootView, id);
      if (tvComando == null) {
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

      // Reached only when all ten lookups returned a view.
      return new ActivityEmpilhadeira01Binding((ConstraintLayout) rootView, btnCamera, btnConfirmar,
          editPosicaoConfirmacao, imgComando, progressBar, tilPosicaoConfirmacao, tvComando,
          tvPosicaoAlvo, tvTitulo, viewHeader);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a full
    // name such as br.com.pelroro.coletor:id/btnCamera.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
