/*
 * Binds the activity_conferencia_embarque layout to typed fields for its ten views, among them a
 * text input with its layout, a list, a progress bar and two cards. inflate builds the tree and
 * passes it to bind, which looks up every view by id and returns a binding only when all ten
 * exist. The first missing view ends the search with a NullPointerException naming it. Fields are
 * final and set in the private constructor, so an instance always holds the full set, and getRoot
 * returns the ConstraintLayout root.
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

public final class ActivityConferenciaEmbarqueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editManifesto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItens;

  @NonNull
  public final TextInputLayout tilManifesto;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityConferenciaEmbarqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnValidar, @NonNull CardView cardFiltro,
      @NonNull TextInputEditText editManifesto, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvItens, @NonNull TextInputLayout tilManifesto,
      @NonNull TextView tvSemDados, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnValidar = btnValidar;
    this.cardFiltro = cardFiltro;
    this.editManifesto = editManifesto;
    this.progressBar = progressBar;
    this.rvItens = rvItens;
    this.tilManifesto = tilManifesto;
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
  public static ActivityConferenciaEmbarqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConferenciaEmbarqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching by hand below keeps root as the layout's own top
    // view, which is what bind searches and casts.
    View root = inflater.inflate(R.layout.activity_conferencia_embarque, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConferenciaEmbarqueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code. id is set before
    // each lookup, so it always holds the view that failed. For example, if rvItens is missing,
    // the five lookups before it succeeded and the message names rvItens.
    missingId: {
      id = R.id.btnCamera;
      // The result is assigned to a CardView, so if the layout puts another view type under this
      // id, the assignment throws ClassCastException.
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

      id = R.id.editManifesto;
      // The text field and its TextInputLayout are looked up by their own ids, and both are
      // required, so either one missing aborts the binding.
      TextInputEditText editManifesto = ViewBindings.findChildViewById(rootView, id);
      if (editManifesto == null) {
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

      id = R.id.tilManifesto;
      TextInputLayout tilManifesto = ViewBindings.findChildViewById(rootView, id);
      if (tilManifesto == null) {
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

      // Built only after all ten lookups succeeded; the root must be a ConstraintLayout for this
      // cast to pass.
      return new ActivityConferenciaEmbarqueBinding((ConstraintLayout) rootView, btnCamera,
          btnValidar, cardFiltro, editManifesto, progressBar, rvItens, tilManifesto, tvSemDados,
          tvTitulo, viewHeader);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, so a
    // lookup failure surfaces as a NullPointerException instead of a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
