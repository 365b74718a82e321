/*
 * Binds the activity_count_back layout, whose thirteen required children are two MaterialButtons,
 * a CardView, a text editor with its TextInputLayout, a progress bar, six TextViews and a header
 * View. inflate builds the tree and defers to bind, which resolves the ids in declaration order
 * and stops at the first one missing. Only a fully resolved tree yields an instance. The holder
 * stores references only; any text or count shown in these views is set and kept by the caller.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCountBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdicionar;

  @NonNull
  public final MaterialButton btnFinalizar;

  /**
   * btnZerar is a CardView rather than a MaterialButton, so unlike btnAdicionar and btnFinalizar
   * it offers only generic View click handling.
   */
  @NonNull
  public final CardView btnZerar;

  /**
   * The binding does no parsing or range checking of the quantity text; any conversion to a number
   * happens in the caller.
   */
  @NonNull
  public final TextInputEditText editQuantidade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilQuantidade;

  /**
   * Six fields share the TextView type and are matched purely by id, so a layout with the tvLocal
   * and tvPosicao ids swapped binds silently with those fields crossed.
   */
  @NonNull
  public final TextView tvCodigoProduto;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvPosicao;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvTotalContado;

  @NonNull
  public final View viewHeader;

  /**
   * Fourteen parameters in a fixed order mirror the fields; bind must pass them in the same order,
   * and the many TextView parameters mean a misordered call still compiles.
   */
  private ActivityCountBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdicionar, @NonNull MaterialButton btnFinalizar,
      @NonNull CardView btnZerar, @NonNull TextInputEditText editQuantidade,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilQuantidade,
      @NonNull TextView tvCodigoProduto, @NonNull TextView tvLocal,
      @NonNull TextView tvNomeProduto, @NonNull TextView tvPosicao, @NonNull TextView tvTitulo,
      @NonNull TextView tvTotalContado, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnAdicionar = btnAdicionar;
    this.btnFinalizar = btnFinalizar;
    this.btnZerar = btnZerar;
    this.editQuantidade = editQuantidade;
    this.progressBar = progressBar;
    this.tilQuantidade = tilQuantidade;
    this.tvCodigoProduto = tvCodigoProduto;
    this.tvLocal = tvLocal;
    this.tvNomeProduto = tvNomeProduto;
    this.tvPosicao = tvPosicao;
    this.tvTitulo = tvTitulo;
    this.tvTotalContado = tvTotalContado;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; parent only lends
    // LayoutParams, and must be non-null when attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.activity_count_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Thirteen checks run in sequence; a layout missing both btnAdicionar and tvTotalContado
    // reports only btnAdicionar, since the block exits at the first failure.
    missingId: {
      id = R.id.btnAdicionar;
      MaterialButton btnAdicionar = ViewBindings.findChildViewById(rootView, id);
      if (btnAdicionar == null) {
        break missingId;
      }

      id = R.id.btnFinalizar;
      MaterialButton btnFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizar == null) {
        break missingId;
      }

      id = R.id.btnZerar;
      CardView btnZerar = ViewBindings.findChildViewById(rootView, id);
      if (btnZerar == null) {
        break missingId;
      }

      id = R.id.editQuantidade;
      TextInputEditText editQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (editQuantidade == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilQuantidade;
      TextInputLayout tilQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantidade == null) {
        break missingId;
      }

      id = R.id.tvCodigoProduto;
      TextView tvCodigoProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoProduto == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvNomeProduto;
      TextView tvNomeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProduto == null) {
        break missingId;
      }

      id = R.id.tvPosicao;
      TextView tvPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicao == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tvTotalContado;
      TextView tvTotalContado = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalContado == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all thirteen locals are non-null; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityCountBackBinding((ConstraintLayout) rootView, btnAdicionar, btnFinalizar,
          btnZerar, editQuantidade, progressBar, tilQuantidade, tvCodigoProduto, tvLocal,
          tvNomeProduto, tvPosicao, tvTitulo, tvTotalContado, viewHeader);
    }
    // The message shows the resource name of the missing id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
