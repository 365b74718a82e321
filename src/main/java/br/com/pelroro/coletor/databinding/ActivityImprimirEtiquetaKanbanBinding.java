/*
 * Keeps typed references to the ten child views of the activity_imprimir_etiqueta_kanban layout
 * plus its ConstraintLayout root. Either inflate overload creates that layout and hands the root
 * to bind, and bind can also be called directly on an already inflated tree. bind looks up each
 * child id in turn and builds the instance through the private constructor only after all of them
 * were found. The first absent id aborts with a NullPointerException carrying its resource name.
 * Fields are public, final and set once, so a caller reads views such as rvItens straight off the
 * object.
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

public final class ActivityImprimirEtiquetaKanbanBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConsultar;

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
   * Only bind calls this constructor, after every lookup returned a view, so no field is ever
   * null.
   */
  private ActivityImprimirEtiquetaKanbanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConsultar,
      @NonNull CardView cardFiltro, @NonNull TextInputEditText editSaida,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItens,
      @NonNull TextInputLayout tilSaida, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConsultar = btnConsultar;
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
  public static ActivityImprimirEtiquetaKanbanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the returned root is not placed in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprimirEtiquetaKanbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, so inflate returns the layout root and not
    // the parent; when attachment is asked for, it happens through addView below, and bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_imprimir_etiqueta_kanban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImprimirEtiquetaKanbanBinding bind(@NonNull View rootView) {
    // If the block is left early, this still holds the id that failed, and the error path turns it
    // into a name.
    int id;
    // A found view moves on to the next lookup; a null result jumps out of the block to the throw
    // and skips every later lookup.
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConsultar;
      MaterialButton btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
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
      // rvItens is only located here; this class sets no adapter or layout manager on it.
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

      // Reached only when all ten lookups succeeded; the cast also needs the root itself to be a
      // ConstraintLayout.
      return new ActivityImprimirEtiquetaKanbanBinding((ConstraintLayout) rootView, btnCamera,
          btnConsultar, cardFiltro, editSaida, progressBar, rvItens, tilSaida, tvSemDados, tvTitulo,
          viewHeader);
    }
    // Example: with tvSemDados absent, id is R.id.tvSemDados here and the message ends with
    // id/tvSemDados after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
