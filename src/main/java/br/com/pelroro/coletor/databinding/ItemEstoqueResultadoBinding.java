/*
 * Holds typed references to the CardView root and four text views of item_estoque_resultado.
 * inflate creates the layout and hands its root to bind. bind checks tvArmazem, tvPosicao,
 * tvQuantidade and tvUnidade in that order and throws at the first one missing; otherwise it
 * returns a binding with all four fixed.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * Typed handles to the views of item_estoque_resultado.
 */
public final class ItemEstoqueResultadoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvArmazem;

  @NonNull
  public final TextView tvPosicao;

  @NonNull
  public final TextView tvQuantidade;

  @NonNull
  public final TextView tvUnidade;

  private ItemEstoqueResultadoBinding(@NonNull CardView rootView, @NonNull TextView tvArmazem,
      @NonNull TextView tvPosicao, @NonNull TextView tvQuantidade, @NonNull TextView tvUnidade) {
    this.rootView = rootView;
    this.tvArmazem = tvArmazem;
    this.tvPosicao = tvPosicao;
    this.tvQuantidade = tvQuantidade;
    this.tvUnidade = tvUnidade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstoqueResultadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstoqueResultadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent can give layout parameters while the
    // inflater still returns the layout root. Attaching afterwards needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_estoque_resultado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstoqueResultadoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so the break leaves it on the id that failed. With
    // tvPosicao and tvUnidade both missing, the check order stops at tvPosicao and only that name
    // is reported.
    int id;
    missingId: {
      id = R.id.tvArmazem;
      TextView tvArmazem = ViewBindings.findChildViewById(rootView, id);
      if (tvArmazem == null) {
        break missingId;
      }

      id = R.id.tvPosicao;
      TextView tvPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicao == null) {
        break missingId;
      }

      id = R.id.tvQuantidade;
      TextView tvQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantidade == null) {
        break missingId;
      }

      id = R.id.tvUnidade;
      TextView tvUnidade = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidade == null) {
        break missingId;
      }

      // This line runs only when all four children exist. The CardView cast comes last, so a root
      // of another type passes every lookup and then throws ClassCastException.
      return new ItemEstoqueResultadoBinding((CardView) rootView, tvArmazem, tvPosicao,
          tvQuantidade, tvUnidade);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
