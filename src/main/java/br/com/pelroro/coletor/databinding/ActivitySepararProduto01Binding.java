/*
 * Binds the activity_separar_produto_01 layout to fifteen typed child view fields plus its
 * ConstraintLayout root. Both inflate overloads call bind, which finds each view by id in a fixed
 * order. It then either builds the object through the private constructor or throws, naming the
 * first absent id. The two ProgressBar fields and the several TextView fields share types, so only
 * their ids tell them apart.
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

public final class ActivitySepararProduto01Binding implements ViewBinding {
  /**
   * Private and reachable only via getRoot. It is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnPular;

  @NonNull
  public final CardView cardObs;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar pbProgresso;

  @NonNull
  public final ProgressBar progressBarLoad;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvCaixa;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvObs;

  @NonNull
  public final TextView tvPercentual;

  @NonNull
  public final TextView tvPosicaoAlvo;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvWsaida;

  @NonNull
  public final View viewHeader;

  /**
   * Callers cannot construct this directly. bind guarantees every argument is non-null before
   * calling it, and the constructor stores them without checks.
   */
  private ActivitySepararProduto01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnPular, @NonNull CardView cardObs,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar pbProgresso,
      @NonNull ProgressBar progressBarLoad, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvCaixa, @NonNull TextView tvLocal, @NonNull TextView tvObs,
      @NonNull TextView tvPercentual, @NonNull TextView tvPosicaoAlvo, @NonNull TextView tvTitulo,
      @NonNull TextView tvWsaida, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnPular = btnPular;
    this.cardObs = cardObs;
    this.editPosicao = editPosicao;
    this.pbProgresso = pbProgresso;
    this.progressBarLoad = progressBarLoad;
    this.tilPosicao = tilPosicao;
    this.tvCaixa = tvCaixa;
    this.tvLocal = tvLocal;
    this.tvObs = tvObs;
    this.tvPercentual = tvPercentual;
    this.tvPosicaoAlvo = tvPosicaoAlvo;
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
  public static ActivitySepararProduto01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararProduto01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. parent still
    // supplies LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_separar_produto_01, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararProduto01Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. Order matters for the
    // report: with both tvObs and tvTitulo absent, only tvObs is named.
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

      id = R.id.cardObs;
      CardView cardObs = ViewBindings.findChildViewById(rootView, id);
      if (cardObs == null) {
        break missingId;
      }

      id = R.id.editPosicao;
      TextInputEditText editPosicao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicao == null) {
        break missingId;
      }

      id = R.id.pbProgresso;
      // Looked up by a different id from progressBarLoad below, although both are ProgressBar. If
      // the layout swapped those two ids, each field would point at the other view with no error.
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
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
        break missingId;
      }

      id = R.id.tvCaixa;
      TextView tvCaixa = ViewBindings.findChildViewById(rootView, id);
      if (tvCaixa == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvObs;
      TextView tvObs = ViewBindings.findChildViewById(rootView, id);
      if (tvObs == null) {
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
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. Many arguments share a type, so the order
      // must be kept in step with the constructor by hand.
      return new ActivitySepararProduto01Binding((ConstraintLayout) rootView, btnCamera, btnPular,
          cardObs, editPosicao, pbProgresso, progressBarLoad, tilPosicao, tvCaixa, tvLocal, tvObs,
          tvPercentual, tvPosicaoAlvo, tvTitulo, tvWsaida, viewHeader);
    }
    // The id left in place by the failed lookup is turned into its package:id/entry name, such as
    // one ending in :id/tvWsaida, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
