/*
 * Holds typed references to the activity_consulta_verificar_produto_detalhe layout: a
 * RecyclerView, two TextViews and a header View, plus the ConstraintLayout root. Both inflate
 * overloads build the tree and pass its root to bind. bind is the only caller of the private
 * constructor, so an instance exists only when all four children were found.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ActivityConsultaVerificarProdutoDetalheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDetalhes;

  /**
   * Required alongside rvDetalhes, so a bound instance always has both the list and this text
   * available.
   */
  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityConsultaVerificarProdutoDetalheBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDetalhes, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.rvDetalhes = rvDetalhes;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaVerificarProdutoDetalheBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaVerificarProdutoDetalheBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams for the root; attaching happens in the next
    // step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_consulta_verificar_produto_detalhe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaVerificarProdutoDetalheBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With rvDetalhes missing the block exits at its first check, and the message names rvDetalhes
    // even if the other three are absent as well.
    missingId: {
      id = R.id.rvDetalhes;
      RecyclerView rvDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (rvDetalhes == null) {
        break missingId;
      }

      id = R.id.tvSemDados;
      TextView tvSemDados = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDados == null) {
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

      // The unchecked cast makes a ConstraintLayout root a requirement of the layout, matching
      // getRoot's return type.
      return new ActivityConsultaVerificarProdutoDetalheBinding((ConstraintLayout) rootView,
          rvDetalhes, tvSemDados, tvTitulo, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
