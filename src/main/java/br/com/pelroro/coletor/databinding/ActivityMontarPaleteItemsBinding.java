/*
 * Maps the activity_montar_palete_items layout to a ConstraintLayout root and eighteen typed view
 * fields, so callers skip their own lookups. inflate creates the layout and routes its root into
 * bind, or a caller passes an existing root to bind directly. bind checks each id in the order
 * written and stops at the first one not found, throwing with that id's resource name. Only when
 * all eighteen views are present does it call the private constructor. The returned object just
 * holds these references, and all behaviour is attached by its callers.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances are immutable holders. The fields are final and set once, and they are never null,
 * because bind refuses to build an instance with any view missing.
 */
public final class ActivityMontarPaleteItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCamera, btnExcluirItem, btnFinalizar, btnVerProdutos and btnVerVolumes are typed CardView,
   * not Button. Clicks on them go through the plain View listener API, and only btnEmitirManifesto
   * has MaterialButton methods.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnEmitirManifesto;

  @NonNull
  public final CardView btnExcluirItem;

  @NonNull
  public final CardView btnFinalizar;

  @NonNull
  public final CardView btnVerProdutos;

  @NonNull
  public final CardView btnVerVolumes;

  @NonNull
  public final CardView cardAcoes;

  @NonNull
  public final CardView cardInfo;

  /**
   * This field is the input widget itself. Its text is read through the TextInputEditText API, not
   * through a surrounding TextInputLayout, which this binding does not hold.
   */
  @NonNull
  public final TextInputEditText editEtiquetaExpedicao;

  @NonNull
  public final LinearLayout layoutLeitura;

  @NonNull
  public final LinearLayout layoutRodape;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nothing in this class sets an adapter or layout manager, so the caller must configure the list
   * before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewItens;

  /**
   * This is the AppCompat Toolbar, the type that AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLabelPalete;

  @NonNull
  public final TextView tvNumeroPalete;

  @NonNull
  public final TextView tvQtdVolumes;

  @NonNull
  public final TextView tvTitulo;

  /**
   * The constructor only assigns and does not check anything. It relies on bind having verified
   * every view first.
   */
  private ActivityMontarPaleteItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnEmitirManifesto,
      @NonNull CardView btnExcluirItem, @NonNull CardView btnFinalizar,
      @NonNull CardView btnVerProdutos, @NonNull CardView btnVerVolumes, @NonNull CardView cardAcoes,
      @NonNull CardView cardInfo, @NonNull TextInputEditText editEtiquetaExpedicao,
      @NonNull LinearLayout layoutLeitura, @NonNull LinearLayout layoutRodape,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewItens,
      @NonNull Toolbar toolbar, @NonNull TextView tvLabelPalete, @NonNull TextView tvNumeroPalete,
      @NonNull TextView tvQtdVolumes, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnEmitirManifesto = btnEmitirManifesto;
    this.btnExcluirItem = btnExcluirItem;
    this.btnFinalizar = btnFinalizar;
    this.btnVerProdutos = btnVerProdutos;
    this.btnVerVolumes = btnVerVolumes;
    this.cardAcoes = cardAcoes;
    this.cardInfo = cardInfo;
    this.editEtiquetaExpedicao = editEtiquetaExpedicao;
    this.layoutLeitura = layoutLeitura;
    this.layoutRodape = layoutRodape;
    this.progressBar = progressBar;
    this.recyclerViewItens = recyclerViewItens;
    this.toolbar = toolbar;
    this.tvLabelPalete = tvLabelPalete;
    this.tvNumeroPalete = tvNumeroPalete;
    this.tvQtdVolumes = tvQtdVolumes;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root bind was given, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMontarPaleteItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMontarPaleteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater returns the layout's own root even when
    // a parent is given. The parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_montar_palete_items, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMontarPaleteItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the
    // exception, with id left pointing at the lookup that failed.
    missingId: {
      // Setting id before each lookup is what lets the error path name the culprit. With several
      // views absent, only the first in this sequence is reported.
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnEmitirManifesto;
      MaterialButton btnEmitirManifesto = ViewBindings.findChildViewById(rootView, id);
      if (btnEmitirManifesto == null) {
        break missingId;
      }

      id = R.id.btnExcluirItem;
      CardView btnExcluirItem = ViewBindings.findChildViewById(rootView, id);
      if (btnExcluirItem == null) {
        break missingId;
      }

      id = R.id.btnFinalizar;
      CardView btnFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizar == null) {
        break missingId;
      }

      id = R.id.btnVerProdutos;
      CardView btnVerProdutos = ViewBindings.findChildViewById(rootView, id);
      if (btnVerProdutos == null) {
        break missingId;
      }

      id = R.id.btnVerVolumes;
      CardView btnVerVolumes = ViewBindings.findChildViewById(rootView, id);
      if (btnVerVolumes == null) {
        break missingId;
      }

      id = R.id.cardAcoes;
      CardView cardAcoes = ViewBindings.findChildViewById(rootView, id);
      if (cardAcoes == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.editEtiquetaExpedicao;
      TextInputEditText editEtiquetaExpedicao = ViewBindings.findChildViewById(rootView, id);
      if (editEtiquetaExpedicao == null) {
        break missingId;
      }

      id = R.id.layoutLeitura;
      LinearLayout layoutLeitura = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeitura == null) {
        break missingId;
      }

      id = R.id.layoutRodape;
      LinearLayout layoutRodape = ViewBindings.findChildViewById(rootView, id);
      if (layoutRodape == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewItens;
      RecyclerView recyclerViewItens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItens == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLabelPalete;
      TextView tvLabelPalete = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPalete == null) {
        break missingId;
      }

      id = R.id.tvNumeroPalete;
      TextView tvNumeroPalete = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroPalete == null) {
        break missingId;
      }

      id = R.id.tvQtdVolumes;
      TextView tvQtdVolumes = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdVolumes == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all eighteen lookups pass. A root of
      // another type fails here with a ClassCastException instead of the missing-view message.
      return new ActivityMontarPaleteItemsBinding((ConstraintLayout) rootView, btnCamera,
          btnEmitirManifesto, btnExcluirItem, btnFinalizar, btnVerProdutos, btnVerVolumes, cardAcoes,
          cardInfo, editEtiquetaExpedicao, layoutLeitura, layoutRodape, progressBar,
          recyclerViewItens, toolbar, tvLabelPalete, tvNumeroPalete, tvQtdVolumes, tvTitulo);
    }
    // The numeric id becomes a package:type/entry resource name, for example
    // br.com.pelroro.coletor:id/btnFinalizar if that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is thrown as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
