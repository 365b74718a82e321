/*
 * Wraps the activity_varejo_produto layout, which holds a list, a filter card, an exit-code style
 * text input with its wrapper, a validate button, a camera card, a progress bar and empty-state
 * and title labels. Callers build it through inflate or bind; bind searches each of the ten ids in
 * order and either returns a populated instance or throws on the first missing one. The fields are
 * final and public, so views are read straight from the instance once it exists.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each instance is tied to one inflated view tree; binding a second tree yields a separate
 * instance.
 */
public final class ActivityVarejoProdutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnValidar;

  /**
   * Same CardView type as btnCamera, so only the id distinguishes them in bind and in the
   * constructor call.
   */
  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editSaida;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The list view; an adapter and layout manager are not set by this binding and must be supplied
   * by the caller.
   */
  @NonNull
  public final RecyclerView rvItens;

  @NonNull
  public final TextInputLayout tilSaida;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityVarejoProdutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnValidar, @NonNull CardView cardFiltro,
      @NonNull TextInputEditText editSaida, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvItens, @NonNull TextInputLayout tilSaida,
      @NonNull TextView tvSemDados, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnValidar = btnValidar;
    this.cardFiltro = cardFiltro;
    this.editSaida = editSaida;
    this.progressBar = progressBar;
    this.rvItens = rvItens;
    this.tilSaida = tilSaida;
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
  public static ActivityVarejoProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVarejoProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_varejo_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVarejoProdutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Local variables hold each found view until all ten are present; the first null breaks out
    // with id pointing at that view.
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.cardFiltro;
      CardView cardFiltro = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltro == null) {
        break missingId;
      }

      id = R.id.editSaida;
      TextInputEditText editSaida = ViewBindings.findChildViewById(rootView, id);
      if (editSaida == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvItens;
      // A RecyclerView id placed on another widget type would fail with ClassCastException at this
      // assignment, not with the missing-view message.
      RecyclerView rvItens = ViewBindings.findChildViewById(rootView, id);
      if (rvItens == null) {
        break missingId;
      }

      id = R.id.tilSaida;
      TextInputLayout tilSaida = ViewBindings.findChildViewById(rootView, id);
      if (tilSaida == null) {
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

      // Needs the layout root to be a ConstraintLayout, and the arguments must follow the
      // constructor's parameter order, since the two CardViews and the TextViews could be swapped
      // without a compile error.
      return new ActivityVarejoProdutoBinding((ConstraintLayout) rootView, btnCamera, btnValidar,
          cardFiltro, editSaida, progressBar, rvItens, tilSaida, tvSemDados, tvTitulo, viewHeader);
    }
    // Only reached after a break. The name has the form "package:id/name", e.g.
    // "br.com.pelroro.coletor:id/rvItens".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
