/*
 * Wraps the activity_separar_produto_02 layout, holding its ConstraintLayout root and a typed
 * reference to each of 23 views the layout must contain. Both inflate methods inflate the layout
 * and then call bind, and bind can also be given an already inflated tree. bind looks up every
 * required id in a fixed order and builds the object only when all of them are found; otherwise it
 * throws, naming the first id that was absent. Once built, the object holds no other state, and
 * its view references never change.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Implements ViewBinding so code written for any binding can reach the root through getRoot. The
 * constructor is private, so instances come only from bind.
 */
public final class ActivitySepararProduto02Binding implements ViewBinding {
  /**
   * The root given to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null, because the constructor is reached only from
   * bind after every lookup has succeeded, so callers need no null checks.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final CardView btnDivergencia;

  @NonNull
  public final MaterialButton btnFecharCaixa;

  @NonNull
  public final MaterialButton btnPular;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final EditText editFechadas;

  @NonNull
  public final EditText editFracao;

  @NonNull
  public final CardView layoutCaixaVarejo;

  @NonNull
  public final LinearLayout layoutFechadas;

  @NonNull
  public final LinearLayout layoutFracao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetalhes;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextView tvLabelFechadas;

  @NonNull
  public final TextView tvLabelFracao;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvNumeroCaixa;

  @NonNull
  public final TextView tvResumoVermelho;

  @NonNull
  public final TextView tvSinalMais;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvWSaida;

  @NonNull
  public final View viewHeader;

  /**
   * Only stores references and does no lookup or checking of its own, which is why it stays
   * private behind bind.
   */
  private ActivitySepararProduto02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull CardView btnDivergencia,
      @NonNull MaterialButton btnFecharCaixa, @NonNull MaterialButton btnPular,
      @NonNull MaterialButton btnValidar, @NonNull TextInputEditText editEtiqueta,
      @NonNull EditText editFechadas, @NonNull EditText editFracao,
      @NonNull CardView layoutCaixaVarejo, @NonNull LinearLayout layoutFechadas,
      @NonNull LinearLayout layoutFracao, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDetalhes, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextView tvLabelFechadas, @NonNull TextView tvLabelFracao,
      @NonNull TextView tvNomeProduto, @NonNull TextView tvNumeroCaixa,
      @NonNull TextView tvResumoVermelho, @NonNull TextView tvSinalMais,
      @NonNull TextView tvTitulo, @NonNull TextView tvWSaida, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnDivergencia = btnDivergencia;
    this.btnFecharCaixa = btnFecharCaixa;
    this.btnPular = btnPular;
    this.btnValidar = btnValidar;
    this.editEtiqueta = editEtiqueta;
    this.editFechadas = editFechadas;
    this.editFracao = editFracao;
    this.layoutCaixaVarejo = layoutCaixaVarejo;
    this.layoutFechadas = layoutFechadas;
    this.layoutFracao = layoutFracao;
    this.progressBar = progressBar;
    this.rvDetalhes = rvDetalhes;
    this.tilEtiqueta = tilEtiqueta;
    this.tvLabelFechadas = tvLabelFechadas;
    this.tvLabelFracao = tvLabelFracao;
    this.tvNomeProduto = tvNomeProduto;
    this.tvNumeroCaixa = tvNumeroCaixa;
    this.tvResumoVermelho = tvResumoVermelho;
    this.tvSinalMais = tvSinalMais;
    this.tvTitulo = tvTitulo;
    this.tvWSaida = tvWSaida;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller then places getRoot() wherever it
   * needs.
   */
  @NonNull
  public static ActivitySepararProduto02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivitySepararProduto02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when a parent is given. The parent is still passed so the
    // root's layout parameters are built for that parent. Attaching is done by hand below so that
    // root stays the layout's own root rather than the parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_separar_produto_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout missing any required view fails here
    // and not later.
    return bind(root);
  }

  /**
   * rootView must have all 23 ids among its descendants and must be a ConstraintLayout for the
   * final cast.
   */
  @NonNull
  public static ActivitySepararProduto02Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id it is about to look for before the lookup, so that when a lookup
      // returns null and the block is left, id names exactly that view.
      id = R.id.btnCamera;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id. If a view with that id has a different type, the assignment fails
      // with ClassCastException.
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnDivergencia;
      CardView btnDivergencia = ViewBindings.findChildViewById(rootView, id);
      if (btnDivergencia == null) {
        break missingId;
      }

      id = R.id.btnFecharCaixa;
      MaterialButton btnFecharCaixa = ViewBindings.findChildViewById(rootView, id);
      if (btnFecharCaixa == null) {
        break missingId;
      }

      id = R.id.btnPular;
      MaterialButton btnPular = ViewBindings.findChildViewById(rootView, id);
      if (btnPular == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.editEtiqueta;
      TextInputEditText editEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (editEtiqueta == null) {
        break missingId;
      }

      id = R.id.editFechadas;
      EditText editFechadas = ViewBindings.findChildViewById(rootView, id);
      if (editFechadas == null) {
        break missingId;
      }

      id = R.id.editFracao;
      EditText editFracao = ViewBindings.findChildViewById(rootView, id);
      if (editFracao == null) {
        break missingId;
      }

      id = R.id.layoutCaixaVarejo;
      CardView layoutCaixaVarejo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaixaVarejo == null) {
        break missingId;
      }

      id = R.id.layoutFechadas;
      LinearLayout layoutFechadas = ViewBindings.findChildViewById(rootView, id);
      if (layoutFechadas == null) {
        break missingId;
      }

      id = R.id.layoutFracao;
      LinearLayout layoutFracao = ViewBindings.findChildViewById(rootView, id);
      if (layoutFracao == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.tvLabelFechadas;
      TextView tvLabelFechadas = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFechadas == null) {
        break missingId;
      }

      id = R.id.tvLabelFracao;
      TextView tvLabelFracao = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFracao == null) {
        break missingId;
      }

      id = R.id.tvNomeProduto;
      TextView tvNomeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProduto == null) {
        break missingId;
      }

      id = R.id.tvNumeroCaixa;
      TextView tvNumeroCaixa = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroCaixa == null) {
        break missingId;
      }

      id = R.id.tvResumoVermelho;
      TextView tvResumoVermelho = ViewBindings.findChildViewById(rootView, id);
      if (tvResumoVermelho == null) {
        break missingId;
      }

      id = R.id.tvSinalMais;
      TextView tvSinalMais = ViewBindings.findChildViewById(rootView, id);
      if (tvSinalMais == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tvWSaida;
      TextView tvWSaida = ViewBindings.findChildViewById(rootView, id);
      if (tvWSaida == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The ConstraintLayout cast happens only
      // after the checks, so a root of another type that has every child fails here with
      // ClassCastException.
      return new ActivitySepararProduto02Binding((ConstraintLayout) rootView, btnCamera,
          btnDivergencia, btnFecharCaixa, btnPular, btnValidar, editEtiqueta, editFechadas,
          editFracao, layoutCaixaVarejo, layoutFechadas, layoutFracao, progressBar, rvDetalhes,
          tilEtiqueta, tvLabelFechadas, tvLabelFracao, tvNomeProduto, tvNumeroCaixa,
          tvResumoVermelho, tvSinalMais, tvTitulo, tvWSaida, viewHeader);
    }
    // Turns the numeric id into its resource name. For example, if btnCamera and btnDivergencia
    // are found but btnFecharCaixa is not, id holds R.id.btnFecharCaixa and the name ends in
    // ":id/btnFecharCaixa".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
