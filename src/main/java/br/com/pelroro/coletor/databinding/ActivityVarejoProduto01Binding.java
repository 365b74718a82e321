/*
 * Gives typed access to the twelve views of the activity_varejo_produto_01 layout: a header, a
 * camera card, a skip button, a position input with its wrapper, two progress bars and five text
 * labels. A caller either inflates the layout through one of the inflate overloads or passes an
 * existing root to bind, and both routes end in the same id-by-id lookup. That lookup either
 * returns a fully populated instance or throws, so no field is ever left null.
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

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * this concrete type.
 */
public final class ActivityVarejoProduto01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnPular;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar pbProgresso;

  @NonNull
  public final ProgressBar progressBarLoad;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvPercentual;

  @NonNull
  public final TextView tvPosicaoAlvo;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvWsaida;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Parameter order must match the argument order in bind; several neighbours are TextViews, so a
   * swap there would still compile.
   */
  private ActivityVarejoProduto01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnPular,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar pbProgresso,
      @NonNull ProgressBar progressBarLoad, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvLocal, @NonNull TextView tvPercentual, @NonNull TextView tvPosicaoAlvo,
      @NonNull TextView tvTitulo, @NonNull TextView tvWsaida, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnPular = btnPular;
    this.editPosicao = editPosicao;
    this.pbProgresso = pbProgresso;
    this.progressBarLoad = progressBarLoad;
    this.tilPosicao = tilPosicao;
    this.tvLocal = tvLocal;
    this.tvPercentual = tvPercentual;
    this.tvPosicaoAlvo = tvPosicaoAlvo;
    this.tvTitulo = tvTitulo;
    this.tvWsaida = tvWsaida;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so this is the view to hand to the
    // screen or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityVarejoProduto01Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVarejoProduto01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the same result as letting the inflater
    // attach, while still letting bind run on the root either way.
    View root = inflater.inflate(R.layout.activity_varejo_produto_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVarejoProduto01Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each found view is kept in a local and only handed to the constructor once all twelve are
    // present; the first null jumps past the return with id still set to the failing lookup.
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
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

      id = R.id.pbProgresso;
      ProgressBar pbProgresso = ViewBindings.findChildViewById(rootView, id);
      if (pbProgresso == null) {
        break missingId;
      }

      id = R.id.progressBarLoad;
      ProgressBar progressBarLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoad == null) {
        break missingId;
      }

      id = R.id.tilPosicao;
      // The wrapper and the edit field above are checked separately, so each must carry its own id
      // in the layout.
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvPercentual;
      TextView tvPercentual = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentual == null) {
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

      id = R.id.tvWsaida;
      TextView tvWsaida = ViewBindings.findChildViewById(rootView, id);
      if (tvWsaida == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      // Last lookup; getting past it means every required view was found.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast relies on the root of activity_varejo_produto_01 being a ConstraintLayout;
      // otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ActivityVarejoProduto01Binding((ConstraintLayout) rootView, btnCamera, btnPular,
          editPosicao, pbProgresso, progressBarLoad, tilPosicao, tvLocal, tvPercentual,
          tvPosicaoAlvo, tvTitulo, tvWsaida, viewHeader);
    }
    // Only reached after a break. getResourceName yields "package:id/name", e.g.
    // "br.com.pelroro.coletor:id/tvWsaida".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
