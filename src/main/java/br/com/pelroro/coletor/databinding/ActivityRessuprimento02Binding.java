/*
 * Holds typed references to the sixteen required views of an activity_ressuprimento_02 layout.
 * Either inflate overload inflates that layout, optionally adds it to a parent, and then calls
 * bind; bind can also be given an existing tree. bind checks each id in turn, and only a tree that
 * has all of them yields an instance, whose fields are final and non-null. No state is shared
 * between instances or kept beyond the views themselves.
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

public final class ActivityRessuprimento02Binding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor takes it already cast to ConstraintLayout, so callers get
   * that type without a cast of their own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  /**
   * The layout element under this id must be a LinearLayout or a subclass, or bind fails with a
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final LinearLayout cardQuantidades;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final TextInputEditText editPrimarias;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it, so that is
   * left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvDetalhes;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextInputLayout tilPrimarias;

  @NonNull
  public final TextView tvCodigoProduto;

  @NonNull
  public final TextView tvDetalheDispensa;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvPosicaoAtual;

  @NonNull
  public final TextView tvQuantidadeFalta;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Reached only from bind after all sixteen lookups returned non-null views; the arguments follow
   * the same order as the checks in bind.
   */
  private ActivityRessuprimento02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull LinearLayout cardQuantidades, @NonNull TextInputEditText editEtiqueta,
      @NonNull TextInputEditText editPrimarias, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDetalhes, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextInputLayout tilPrimarias, @NonNull TextView tvCodigoProduto,
      @NonNull TextView tvDetalheDispensa, @NonNull TextView tvNomeProduto,
      @NonNull TextView tvPosicaoAtual, @NonNull TextView tvQuantidadeFalta,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.cardQuantidades = cardQuantidades;
    this.editEtiqueta = editEtiqueta;
    this.editPrimarias = editPrimarias;
    this.progressBar = progressBar;
    this.rvDetalhes = rvDetalhes;
    this.tilEtiqueta = tilEtiqueta;
    this.tilPrimarias = tilPrimarias;
    this.tvCodigoProduto = tvCodigoProduto;
    this.tvDetalheDispensa = tvDetalheDispensa;
    this.tvNomeProduto = tvNomeProduto;
    this.tvPosicaoAtual = tvPosicaoAtual;
    this.tvQuantidadeFalta = tvQuantidadeFalta;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller decides where the root ends up.
   */
  @NonNull
  public static ActivityRessuprimento02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRessuprimento02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can create matching layout params; the
    // actual add is done below, and only on request.
    View root = inflater.inflate(R.layout.activity_ressuprimento_02, parent, false);
    // A true attachToParent with a null parent fails at addView, so this combination needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree passed in must contain every id below, whether it came from inflate or from
   * elsewhere; partial trees are rejected instead of returning a binding with gaps.
   */
  @NonNull
  public static ActivityRessuprimento02Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed check skip the constructor call with one break, leaving id
    // set to the id that was not found.
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.cardQuantidades;
      LinearLayout cardQuantidades = ViewBindings.findChildViewById(rootView, id);
      if (cardQuantidades == null) {
        break missingId;
      }

      id = R.id.editEtiqueta;
      TextInputEditText editEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (editEtiqueta == null) {
        break missingId;
      }

      id = R.id.editPrimarias;
      TextInputEditText editPrimarias = ViewBindings.findChildViewById(rootView, id);
      if (editPrimarias == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A view under this id that is not a RecyclerView causes a ClassCastException here rather
      // than the missing-view error.
      id = R.id.rvDetalhes;
      RecyclerView rvDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (rvDetalhes == null) {
        break missingId;
      }

      id = R.id.tilEtiqueta;
      TextInputLayout tilEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (tilEtiqueta == null) {
        break missingId;
      }

      id = R.id.tilPrimarias;
      TextInputLayout tilPrimarias = ViewBindings.findChildViewById(rootView, id);
      if (tilPrimarias == null) {
        break missingId;
      }

      id = R.id.tvCodigoProduto;
      TextView tvCodigoProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProduto == null) {
        break missingId;
      }

      id = R.id.tvDetalheDispensa;
      TextView tvDetalheDispensa = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalheDispensa == null) {
        break missingId;
      }

      id = R.id.tvNomeProduto;
      TextView tvNomeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProduto == null) {
        break missingId;
      }

      id = R.id.tvPosicaoAtual;
      TextView tvPosicaoAtual = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicaoAtual == null) {
        break missingId;
      }

      id = R.id.tvQuantidadeFalta;
      TextView tvQuantidadeFalta = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantidadeFalta == null) {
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

      // Only reached after all sixteen checks pass; the cast assumes the root element of the tree
      // is a ConstraintLayout.
      return new ActivityRessuprimento02Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, cardQuantidades, editEtiqueta, editPrimarias, progressBar, rvDetalhes,
          tilEtiqueta, tilPrimarias, tvCodigoProduto, tvDetalheDispensa, tvNomeProduto,
          tvPosicaoAtual, tvQuantidadeFalta, tvTitulo, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource name, for example the name of the
    // tvQuantidadeFalta id when that is the first view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
