/*
 * Turns the activity_entrada_conferida_detalhe layout into one object that holds its root and
 * eight child views as typed final fields. Both inflate overloads build the view tree and end in
 * bind, which looks up every child under the root in a fixed order and builds the object only when
 * all of them are present. A missing child makes bind throw a NullPointerException naming its id,
 * and the root must be a ConstraintLayout for the final cast to pass.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * The constructor is private, so instances come only from bind; every field is set once there and
 * never reassigned.
 */
public final class ActivityEntradaConferidaDetalheBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, so callers get the whole tree as one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnEditar;

  @NonNull
  public final CardView btnExcluir;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final ListView listViewDetalhes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNumeroDocumento;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * This stores the views bind has already found and checks nothing itself. Three CardView
   * parameters and two TextView parameters share a type, so swapping two of them at the call would
   * compile yet wire the wrong view.
   */
  private ActivityEntradaConferidaDetalheBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnEditar, @NonNull CardView btnExcluir, @NonNull CardView cardInfo,
      @NonNull ListView listViewDetalhes, @NonNull ProgressBar progressBar,
      @NonNull TextView tvNumeroDocumento, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.btnExcluir = btnExcluir;
    this.cardInfo = cardInfo;
    this.listViewDetalhes = listViewDetalhes;
    this.progressBar = progressBar;
    this.tvNumeroDocumento = tvNumeroDocumento;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  /**
   * This returns the same root that bind received, so adding it to a window or a parent shows the
   * view behind every field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent and no attaching, so the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityEntradaConferidaDetalheBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntradaConferidaDetalheBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it, which leaves attaching to the flag below.
    View root = inflater.inflate(R.layout.activity_entrada_conferida_detalhe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are found by id anywhere under rootView, so rootView may come from any source, not only
   * from inflate, as long as it holds these views.
   */
  @NonNull
  public static ActivityEntradaConferidaDetalheBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.btnEditar;
      CardView btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnExcluir;
      CardView btnExcluir = ViewBindings.findChildViewById(rootView, id);
      if (btnExcluir == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.listViewDetalhes;
      ListView listViewDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (listViewDetalhes == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvNumeroDocumento;
      TextView tvNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDocumento == null) {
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

      // The cast runs only after all eight lookups succeed, and a root of another type throws
      // ClassCastException here.
      return new ActivityEntradaConferidaDetalheBinding((ConstraintLayout) rootView, btnEditar,
          btnExcluir, cardInfo, listViewDetalhes, progressBar, tvNumeroDocumento, tvTitulo,
          viewHeader);
    }
    // Yields a readable name such as "br.com.pelroro.coletor:id/btnEditar". Only the first
    // missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor the inflate overloads declare it, and
    // callers meet it only when the layout lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
