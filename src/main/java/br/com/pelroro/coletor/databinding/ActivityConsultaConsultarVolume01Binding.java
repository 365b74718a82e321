/*
 * Gives typed access to the views of the activity_consulta_consultar_volume01 layout: a product
 * list, a text view for the no-data case, a title and a header. inflate builds the view tree and
 * passes its root to bind. bind finds the four children in order and returns an instance only when
 * all are present.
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

public final class ActivityConsultaConsultarVolume01Binding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts it to ConstraintLayout, so a root of another type yields
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProdutos;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind after its four lookups have succeeded.
   */
  private ActivityConsultaConsultarVolume01Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProdutos, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.rvProdutos = rvProdutos;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and its layout_ attributes are not resolved
   * against a container.
   */
  @NonNull
  public static ActivityConsultaConsultarVolume01Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaConsultarVolume01Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's own root, not the parent, is returned for bind. A given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_consulta_consultar_volume01, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaConsultarVolume01Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first absent view. If tvSemDados and viewHeader are both absent,
      // rvProdutos passes and tvSemDados is reported.
      id = R.id.rvProdutos;
      RecyclerView rvProdutos = ViewBindings.findChildViewById(rootView, id);
      if (rvProdutos == null) {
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

      return new ActivityConsultaConsultarVolume01Binding((ConstraintLayout) rootView, rvProdutos,
          tvSemDados, tvTitulo, viewHeader);
    }
    // Turns the failed id into a package:id/entry name, for example ending in id/tvSemDados, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
