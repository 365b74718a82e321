/*
 * Binds the thirteen views of the activity_remover_movimento01 layout to public final fields: a
 * MaterialButton, a progress bar, a header view and ten TextViews. The TextViews are only looked
 * up here, and nothing in the class writes text to them. inflate creates the layout and passes its
 * root to bind, and bind can also be given a root inflated elsewhere. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first one missing, so a returned
 * binding always has every field set.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityRemoverMovimento01Binding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRemover;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * From here on the fields are TextViews; the class only binds them and never fills them.
   */
  @NonNull
  public final TextView tvDestinatario;

  @NonNull
  public final TextView tvDestino;

  /**
   * tvLabelMovimento and tvMovimentoId are separate views with separate ids, each checked on its
   * own.
   */
  @NonNull
  public final TextView tvLabelMovimento;

  @NonNull
  public final TextView tvManifesto;

  @NonNull
  public final TextView tvMovimentoId;

  @NonNull
  public final TextView tvOrigem;

  @NonNull
  public final TextView tvRemetente;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvTotalDocs;

  @NonNull
  public final TextView tvTotalVolumes;

  /**
   * viewHeader is typed as a plain View, so bind only checks that some view with that id exists,
   * whatever its class.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Called only by bind after all thirteen lookups succeeded.
   */
  private ActivityRemoverMovimento01Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemover, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDestinatario, @NonNull TextView tvDestino,
      @NonNull TextView tvLabelMovimento, @NonNull TextView tvManifesto,
      @NonNull TextView tvMovimentoId, @NonNull TextView tvOrigem, @NonNull TextView tvRemetente,
      @NonNull TextView tvTitulo, @NonNull TextView tvTotalDocs, @NonNull TextView tvTotalVolumes,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnRemover = btnRemover;
    this.progressBar = progressBar;
    this.tvDestinatario = tvDestinatario;
    this.tvDestino = tvDestino;
    this.tvLabelMovimento = tvLabelMovimento;
    this.tvManifesto = tvManifesto;
    this.tvMovimentoId = tvMovimentoId;
    this.tvOrigem = tvOrigem;
    this.tvRemetente = tvRemetente;
    this.tvTitulo = tvTitulo;
    this.tvTotalDocs = tvTotalDocs;
    this.tvTotalVolumes = tvTotalVolumes;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root is left unattached and gets no parent layout params.
   */
  @NonNull
  public static ActivityRemoverMovimento01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoverMovimento01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and false keeps the inflater from returning parent, so bind
    // gets the layout root; attachToParent is applied below.
    View root = inflater.inflate(R.layout.activity_remover_movimento01, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoverMovimento01Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, so id ends up holding the first id that was
    // not found and the rest are skipped.
    missingId: {
      id = R.id.btnRemover;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      MaterialButton btnRemover = ViewBindings.findChildViewById(rootView, id);
      if (btnRemover == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDestinatario;
      TextView tvDestinatario = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinatario == null) {
        break missingId;
      }

      id = R.id.tvDestino;
      TextView tvDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvDestino == null) {
        break missingId;
      }

      id = R.id.tvLabelMovimento;
      TextView tvLabelMovimento = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMovimento == null) {
        break missingId;
      }

      id = R.id.tvManifesto;
      TextView tvManifesto = ViewBindings.findChildViewById(rootView, id);
      if (tvManifesto == null) {
        break missingId;
      }

      id = R.id.tvMovimentoId;
      TextView tvMovimentoId = ViewBindings.findChildViewById(rootView, id);
      if (tvMovimentoId == null) {
        break missingId;
      }

      id = R.id.tvOrigem;
      TextView tvOrigem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigem == null) {
        break missingId;
      }

      id = R.id.tvRemetente;
      TextView tvRemetente = ViewBindings.findChildViewById(rootView, id);
      if (tvRemetente == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tvTotalDocs;
      TextView tvTotalDocs = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDocs == null) {
        break missingId;
      }

      id = R.id.tvTotalVolumes;
      TextView tvTotalVolumes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolumes == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only with all thirteen views found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityRemoverMovimento01Binding((ConstraintLayout) rootView, btnRemover,
          progressBar, tvDestinatario, tvDestino, tvLabelMovimento, tvManifesto, tvMovimentoId,
          tvOrigem, tvRemetente, tvTitulo, tvTotalDocs, tvTotalVolumes, viewHeader);
    }
    // Example: if tvManifesto is missing, five lookups succeed, the sixth breaks out, and the
    // message names tvManifesto; tvMovimentoId and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
