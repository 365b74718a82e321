/*
 * Binds the activity_inventariar layout: it inflates the layout, then resolves eleven child views
 * by id into typed public final fields behind a ConstraintLayout root. inflate always ends in
 * bind. bind checks the ids one after another and builds the object only when none is missing,
 * otherwise it throws a NullPointerException that names the first absent id.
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

public final class ActivityInventariarBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardValidacao;

  @NonNull
  public final TextInputEditText editCodigoInventario;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only looked up here. Nothing in this class sets an adapter or layout manager, so the list
   * shows nothing until a caller provides them.
   */
  @NonNull
  public final RecyclerView rvInventarios;

  @NonNull
  public final TextInputLayout tilCodigoInventario;

  @NonNull
  public final TextView tvLabelLista;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvVersaoApp;

  @NonNull
  public final View viewHeader;

  /**
   * Private constructor. Instances exist only through bind, after every argument has passed its
   * null check.
   */
  private ActivityInventariarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnValidar, @NonNull CardView cardValidacao,
      @NonNull TextInputEditText editCodigoInventario, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvInventarios, @NonNull TextInputLayout tilCodigoInventario,
      @NonNull TextView tvLabelLista, @NonNull TextView tvSemDados, @NonNull TextView tvTitulo,
      @NonNull TextView tvVersaoApp, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnValidar = btnValidar;
    this.cardValidacao = cardValidacao;
    this.editCodigoInventario = editCodigoInventario;
    this.progressBar = progressBar;
    this.rvInventarios = rvInventarios;
    this.tilCodigoInventario = tilCodigoInventario;
    this.tvLabelLista = tvLabelLista;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.tvVersaoApp = tvVersaoApp;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventariarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventariarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind. When a parent
    // is given it still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_inventariar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventariarBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id, for the error message.
    int id;
    // The lookups run in this fixed order and stop at the first failure. For example, with both
    // rvInventarios and tvSemDados missing, only rvInventarios is reported.
    missingId: {
      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.cardValidacao;
      CardView cardValidacao = ViewBindings.findChildViewById(rootView, id);
      if (cardValidacao == null) {
        break missingId;
      }

      id = R.id.editCodigoInventario;
      TextInputEditText editCodigoInventario = ViewBindings.findChildViewById(rootView, id);
      if (editCodigoInventario == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvInventarios;
      // Assigning the generic result casts it to RecyclerView. A different view class under this
      // id throws ClassCastException rather than taking the missing-view path.
      RecyclerView rvInventarios = ViewBindings.findChildViewById(rootView, id);
      if (rvInventarios == null) {
        break missingId;
      }

      id = R.id.tilCodigoInventario;
      TextInputLayout tilCodigoInventario = ViewBindings.findChildViewById(rootView, id);
      if (tilCodigoInventario == null) {
        break missingId;
      }

      id = R.id.tvLabelLista;
      TextView tvLabelLista = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLista == null) {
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

      id = R.id.tvVersaoApp;
      TextView tvVersaoApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVersaoApp == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Runs only when all eleven views were found. Casting rootView fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityInventariarBinding((ConstraintLayout) rootView, btnValidar, cardValidacao,
          editCodigoInventario, progressBar, rvInventarios, tilCodigoInventario, tvLabelLista,
          tvSemDados, tvTitulo, tvVersaoApp, viewHeader);
    }
    // After a break, id is the id that was not found. getResourceName expands it to
    // package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
