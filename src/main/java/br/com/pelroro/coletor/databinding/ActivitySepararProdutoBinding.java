/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * doing their own lookups. Callers either call inflate, which inflates the layout and passes its
 * root to bind, or call bind on a root they already hold. bind looks up ten child ids in a fixed
 * order and builds the binding only when every one is found. The root and the ten views are set
 * once in the private constructor and never change.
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
 * Instances come only from bind, so each public field is non-null once a binding exists.
 */
public final class ActivitySepararProdutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editSaida;

  @NonNull
  public final ProgressBar progressBar;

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

  /**
   * Private so that bind's checks always run before an instance exists; the arguments follow the
   * same order in which bind looks the views up.
   */
  private ActivitySepararProdutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnValidar,
      @NonNull CardView cardFiltro, @NonNull TextInputEditText editSaida,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItens,
      @NonNull TextInputLayout tilSaida, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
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
  public static ActivitySepararProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there are no parent layout params to apply and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false keeps it from
    // attaching. Attaching is done just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_separar_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if a required view is absent, so inflate never returns a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static ActivitySepararProdutoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Checks stop at the first gap, so the error names only the earliest missing id in this
      // order: if both btnCamera and tvTitulo are absent, the message names btnCamera.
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

      // Reached only after all ten lookups succeed.
      return new ActivitySepararProdutoBinding((ConstraintLayout) rootView, btnCamera, btnValidar,
          cardFiltro, editSaida, progressBar, rvItens, tilSaida, tvSemDados, tvTitulo, viewHeader);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/btnCamera, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps every field's non-null promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
