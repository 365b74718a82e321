/*
 * Collects the ten views of the activity_consulta_procurar_no_estoque_resultado layout, including
 * a RecyclerView and a LinearLayout, into one object. inflate builds the tree from the layout and
 * always continues into bind. bind looks up the views one at a time and keeps the id of each
 * lookup, so the first missing view is named in a NullPointerException. A binding exists only when
 * all ten views are present under a ConstraintLayout root.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityConsultaProcurarNoEstoqueResultadoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnVerDetalhes;

  @NonNull
  public final CardView cardContexto;

  @NonNull
  public final LinearLayout layoutVazio;

  @NonNull
  public final RecyclerView rvResultados;

  @NonNull
  public final TextView tvEtiquetaTopo;

  @NonNull
  public final TextView tvNomeProdutoTopo;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvTituloApp;

  @NonNull
  public final View viewHeader;

  /**
   * Takes ten children plus the root, in the same order that bind passes them; adding a view means
   * changing this signature, the fields and the call in bind together.
   */
  private ActivityConsultaProcurarNoEstoqueResultadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVerDetalhes, @NonNull CardView cardContexto,
      @NonNull LinearLayout layoutVazio, @NonNull RecyclerView rvResultados,
      @NonNull TextView tvEtiquetaTopo, @NonNull TextView tvNomeProdutoTopo,
      @NonNull TextView tvSemDados, @NonNull TextView tvTitulo, @NonNull TextView tvTituloApp,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnVerDetalhes = btnVerDetalhes;
    this.cardContexto = cardContexto;
    this.layoutVazio = layoutVazio;
    this.rvResultados = rvResultados;
    this.tvEtiquetaTopo = tvEtiquetaTopo;
    this.tvNomeProdutoTopo = tvNomeProdutoTopo;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.tvTituloApp = tvTituloApp;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaProcurarNoEstoqueResultadoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaProcurarNoEstoqueResultadoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater never attaches the view itself; attaching only
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_consulta_procurar_no_estoque_resultado, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with true and null throws a NullPointerException at this
      // point.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs btnVerDetalhes, cardContexto, layoutVazio, rvResultados, the four TextViews
   * and viewHeader; only the first missing one is reported.
   */
  @NonNull
  public static ActivityConsultaProcurarNoEstoqueResultadoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block early is the only way to reach the throw below; finding every view
    // returns from inside it.
    missingId: {
      id = R.id.btnVerDetalhes;
      MaterialButton btnVerDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (btnVerDetalhes == null) {
        break missingId;
      }

      id = R.id.cardContexto;
      CardView cardContexto = ViewBindings.findChildViewById(rootView, id);
      if (cardContexto == null) {
        break missingId;
      }

      id = R.id.layoutVazio;
      LinearLayout layoutVazio = ViewBindings.findChildViewById(rootView, id);
      if (layoutVazio == null) {
        break missingId;
      }

      id = R.id.rvResultados;
      RecyclerView rvResultados = ViewBindings.findChildViewById(rootView, id);
      if (rvResultados == null) {
        break missingId;
      }

      id = R.id.tvEtiquetaTopo;
      TextView tvEtiquetaTopo = ViewBindings.findChildViewById(rootView, id);
      if (tvEtiquetaTopo == null) {
        break missingId;
      }

      id = R.id.tvNomeProdutoTopo;
      TextView tvNomeProdutoTopo = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProdutoTopo == null) {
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

      id = R.id.tvTituloApp;
      TextView tvTituloApp = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloApp == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast is checked only here, after all children were found, so a root of another type
      // fails with ClassCastException, not with the missing-view message.
      return new ActivityConsultaProcurarNoEstoqueResultadoBinding((ConstraintLayout) rootView,
          btnVerDetalhes, cardContexto, layoutVazio, rvResultados, tvEtiquetaTopo,
          tvNomeProdutoTopo, tvSemDados, tvTitulo, tvTituloApp, viewHeader);
    }
    // If, for example, tvSemDados is absent, id still holds R.id.tvSemDados, and the message
    // carries its id/tvSemDados entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
