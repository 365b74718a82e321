/*
 * Binds the activity_adapter_card_imagem layout, whose root is a RelativeLayout, to typed view
 * fields. inflate builds the tree and hands it to bind, which looks up five required children by
 * id and throws if one is missing. The sixth field, rlFilelist, is the root itself, so it needs no
 * lookup, and getRoot returns that same object.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ActivityAdapterCardImagemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFlag;

  @NonNull
  public final RelativeLayout llCntactcont;

  @NonNull
  public final RelativeLayout rlFilelist;

  @NonNull
  public final TextView textViewDescricao;

  @NonNull
  public final TextView textViewObservacao;

  @NonNull
  public final TextView textViewPosicao;

  private ActivityAdapterCardImagemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFlag, @NonNull RelativeLayout llCntactcont,
      @NonNull RelativeLayout rlFilelist, @NonNull TextView textViewDescricao,
      @NonNull TextView textViewObservacao, @NonNull TextView textViewPosicao) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.llCntactcont = llCntactcont;
    this.rlFilelist = rlFilelist;
    this.textViewDescricao = textViewDescricao;
    this.textViewObservacao = textViewObservacao;
    this.textViewPosicao = textViewPosicao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdapterCardImagemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the card root is created detached; the three-argument form
    // lets a parent's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdapterCardImagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false; when attachToParent is true the view is added below, which keeps
    // root pointing at the card rather than the parent.
    View root = inflater.inflate(R.layout.activity_adapter_card_imagem, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdapterCardImagemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so after a break it names the first missing view. For
    // example, if textViewObservacao is absent, then imageViewFlag, llCntactcont and
    // textViewDescricao were found and the error reports textViewObservacao.
    missingId: {
      id = R.id.imageViewFlag;
      ImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      id = R.id.ll_cntactcont;
      RelativeLayout llCntactcont = ViewBindings.findChildViewById(rootView, id);
      if (llCntactcont == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it can never send control to the
      // missing-id path. It is the same object as the root passed to the constructor.
      RelativeLayout rlFilelist = (RelativeLayout) rootView;

      id = R.id.textViewDescricao;
      TextView textViewDescricao = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescricao == null) {
        break missingId;
      }

      id = R.id.textViewObservacao;
      TextView textViewObservacao = ViewBindings.findChildViewById(rootView, id);
      if (textViewObservacao == null) {
        break missingId;
      }

      id = R.id.textViewPosicao;
      TextView textViewPosicao = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosicao == null) {
        break missingId;
      }

      // The rootView and rlFilelist arguments both refer to one RelativeLayout.
      return new ActivityAdapterCardImagemBinding((RelativeLayout) rootView, imageViewFlag,
          llCntactcont, rlFilelist, textViewDescricao, textViewObservacao, textViewPosicao);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
