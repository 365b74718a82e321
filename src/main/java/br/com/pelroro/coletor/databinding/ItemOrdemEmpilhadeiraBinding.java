/*
 * Binds the item_ordem_empilhadeira layout, a CardView with one image view and three text views,
 * to public final fields. The inflate overloads create the view tree and hand it to bind, which
 * resolves every child by ID and only then calls the private constructor. The first child that
 * cannot be found stops the lookups and raises an exception that names its resource.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ItemOrdemEmpilhadeiraBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgTipoOrdem;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvObservacao;

  @NonNull
  public final TextView tvPosicao;

  private ItemOrdemEmpilhadeiraBinding(@NonNull CardView rootView, @NonNull ImageView imgTipoOrdem,
      @NonNull TextView tvDescricao, @NonNull TextView tvObservacao, @NonNull TextView tvPosicao) {
    this.rootView = rootView;
    this.imgTipoOrdem = imgTipoOrdem;
    this.tvDescricao = tvDescricao;
    this.tvObservacao = tvObservacao;
    this.tvPosicao = tvPosicao;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdemEmpilhadeiraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdemEmpilhadeiraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; it is attached
    // separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ordem_empilhadeira, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdemEmpilhadeiraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and set id first, so the break keeps the ID that failed; if
    // only tvObservacao is absent, imgTipoOrdem and tvDescricao resolve, the message names
    // tvObservacao, and tvPosicao is never searched.
    missingId: {
      id = R.id.imgTipoOrdem;
      ImageView imgTipoOrdem = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoOrdem == null) {
        break missingId;
      }

      id = R.id.tvDescricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tvObservacao;
      TextView tvObservacao = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacao == null) {
        break missingId;
      }

      id = R.id.tvPosicao;
      TextView tvPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicao == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a CardView shows
      // up as a ClassCastException here rather than as the missing-ID exception.
      return new ItemOrdemEmpilhadeiraBinding((CardView) rootView, imgTipoOrdem, tvDescricao,
          tvObservacao, tvPosicao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
