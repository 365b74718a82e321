/*
 * Holds typed references to the ten required views of the activity_ressuprimento layout. An
 * inflate call produces the view tree and passes it to bind, which finds every id in order and
 * builds the binding only when all are present. A missing id ends in a NullPointerException
 * carrying that id's resource name, so the public fields of a returned binding are never null.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityRessuprimentoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a CardView here; the layout element with this id must be that type for bind to
   * succeed.
   */
  @NonNull
  public final CardView btnScanner;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardFiltro;

  @NonNull
  public final TextInputEditText editFiltro;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRessuprimentos;

  @NonNull
  public final TextInputLayout tilFiltro;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Typed LinearLayout, so a plain View under this id makes bind fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout viewHeader;

  /**
   * Only bind calls this, after all lookups have returned non-null views.
   */
  private ActivityRessuprimentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnScanner, @NonNull MaterialButton btnValidar,
      @NonNull CardView cardFiltro, @NonNull TextInputEditText editFiltro,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRessuprimentos,
      @NonNull TextInputLayout tilFiltro, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.btnScanner = btnScanner;
    this.btnValidar = btnValidar;
    this.cardFiltro = cardFiltro;
    this.editFiltro = editFiltro;
    this.progressBar = progressBar;
    this.rvRessuprimentos = rvRessuprimentos;
    this.tilFiltro = tilFiltro;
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
  public static ActivityRessuprimentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRessuprimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the branch below adds the
    // root once.
    View root = inflater.inflate(R.layout.activity_ressuprimento, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument overload avoids this branch by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all ten ids, whether inflated
   * here or elsewhere.
   */
  @NonNull
  public static ActivityRessuprimentoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnScanner;
      CardView btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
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

      id = R.id.editFiltro;
      TextInputEditText editFiltro = ViewBindings.findChildViewById(rootView, id);
      if (editFiltro == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A view under this id that is not a RecyclerView fails with a ClassCastException here, not
      // with the missing-view message.
      id = R.id.rvRessuprimentos;
      RecyclerView rvRessuprimentos = ViewBindings.findChildViewById(rootView, id);
      if (rvRessuprimentos == null) {
        break missingId;
      }

      id = R.id.tilFiltro;
      TextInputLayout tilFiltro = ViewBindings.findChildViewById(rootView, id);
      if (tilFiltro == null) {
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
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new ActivityRessuprimentoBinding((ConstraintLayout) rootView, btnScanner, btnValidar,
          cardFiltro, editFiltro, progressBar, rvRessuprimentos, tilFiltro, tvSemDados, tvTitulo,
          viewHeader);
    }
    // The name resolved from id names the first view in check order that was absent, for example
    // btnValidar when both it and tvSemDados are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
