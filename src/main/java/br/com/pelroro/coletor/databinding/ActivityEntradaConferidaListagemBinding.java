/*
 * Binds the activity_entrada_conferida_listagem layout: its ConstraintLayout root and six child
 * views, among them a RecyclerView, are held as final fields. inflate builds the tree and then
 * bind finds each child by id in a fixed order, and the object exists only when all six are found.
 * If any view is absent, bind throws a NullPointerException with that view's resource name instead
 * of returning.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * The class only holds references and sets no adapter or listener on any view.
 */
public final class ActivityEntradaConferidaListagemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNumeroDocumento;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * The constructor is private, so every instance passes through the lookups in bind first. The
   * two TextView parameters share a type, so their order decides which view lands in each field.
   */
  private ActivityEntradaConferidaListagemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardInfo, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNumeroDocumento,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvNumeroDocumento = tvNumeroDocumento;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntradaConferidaListagemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root's own layout attributes from the XML are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntradaConferidaListagemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entrada_conferida_listagem, parent, false);
    if (attachToParent) {
      // When the flag is true, the root is added here before any child is checked, so parent
      // already holds the root if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also accepts a root built elsewhere, and each child is searched for among the descendants
   * of rootView.
   */
  @NonNull
  public static ActivityEntradaConferidaListagemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // All six lookups have passed, and only now is rootView cast. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the message below.
      return new ActivityEntradaConferidaListagemBinding((ConstraintLayout) rootView, cardInfo,
          progressBar, recyclerView, tvNumeroDocumento, tvTitulo, viewHeader);
    }
    // Gives a name like "br.com.pelroro.coletor:id/cardInfo". getResourceName itself throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
