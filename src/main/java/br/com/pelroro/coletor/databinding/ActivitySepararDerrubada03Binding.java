/*
 * Holds typed references to the twenty-one named child views of the activity_separar_derrubada_03
 * layout, so callers can reach them without their own lookups. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and passes them all to the private constructor.
 * bind can also be called directly on a view inflated elsewhere. Every field is final and set
 * once, and a missing view stops construction with an exception, so a returned object never holds
 * a null view.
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

public final class ActivitySepararDerrubada03Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object bind received,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final CardView btnDivergencia;

  @NonNull
  public final MaterialButton btnPular;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final EditText editFechadas;

  @NonNull
  public final EditText editFracao;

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
  public final TextView tvDerrubadaWe;

  @NonNull
  public final TextView tvLabelFechadas;

  @NonNull
  public final TextView tvLabelFracao;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvPosicao;

  @NonNull
  public final TextView tvResumoVermelho;

  @NonNull
  public final TextView tvSinalMais;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores references and validates nothing.
   */
  private ActivitySepararDerrubada03Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull CardView btnDivergencia, @NonNull MaterialButton btnPular,
      @NonNull TextInputEditText editEtiqueta, @NonNull EditText editFechadas,
      @NonNull EditText editFracao, @NonNull LinearLayout layoutFechadas,
      @NonNull LinearLayout layoutFracao, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDetalhes, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextView tvDerrubadaWe, @NonNull TextView tvLabelFechadas,
      @NonNull TextView tvLabelFracao, @NonNull TextView tvNomeProduto, @NonNull TextView tvPosicao,
      @NonNull TextView tvResumoVermelho, @NonNull TextView tvSinalMais,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.btnDivergencia = btnDivergencia;
    this.btnPular = btnPular;
    this.editEtiqueta = editEtiqueta;
    this.editFechadas = editFechadas;
    this.editFracao = editFracao;
    this.layoutFechadas = layoutFechadas;
    this.layoutFracao = layoutFracao;
    this.progressBar = progressBar;
    this.rvDetalhes = rvDetalhes;
    this.tilEtiqueta = tilEtiqueta;
    this.tvDerrubadaWe = tvDerrubadaWe;
    this.tvLabelFechadas = tvLabelFechadas;
    this.tvLabelFracao = tvLabelFracao;
    this.tvNomeProduto = tvNomeProduto;
    this.tvPosicao = tvPosicao;
    this.tvResumoVermelho = tvResumoVermelho;
    this.tvSinalMais = tvSinalMais;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySepararDerrubada03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararDerrubada03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent only supplies
    // the root's LayoutParams, and attaching is done by addView below. With attachToRoot true,
    // inflate would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_separar_derrubada_03, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view, the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivitySepararDerrubada03Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump: each null lookup breaks here, skipping the
    // constructor call and falling through to the error report with id still naming the failed
    // view. Checks run in field order, so with several views missing only the first is reported,
    // for example btnCamera before btnConfirmar.
    missingId: {
      id = R.id.btnCamera;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // with this id but of another class throws ClassCastException instead of yielding null.
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnDivergencia;
      CardView btnDivergencia = ViewBindings.findChildViewById(rootView, id);
      if (btnDivergencia == null) {
        break missingId;
      }

      id = R.id.btnPular;
      MaterialButton btnPular = ViewBindings.findChildViewById(rootView, id);
      if (btnPular == null) {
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

      id = R.id.tvDerrubadaWe;
      TextView tvDerrubadaWe = ViewBindings.findChildViewById(rootView, id);
      if (tvDerrubadaWe == null) {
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

      id = R.id.tvPosicao;
      TextView tvPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tvPosicao == null) {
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

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The argument order must match the
      // constructor's parameter list, and for same-typed neighbours such as the TextViews, a swap
      // would still compile.
      return new ActivitySepararDerrubada03Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, btnDivergencia, btnPular, editEtiqueta, editFechadas, editFracao,
          layoutFechadas, layoutFracao, progressBar, rvDetalhes, tilEtiqueta, tvDerrubadaWe,
          tvLabelFechadas, tvLabelFracao, tvNomeProduto, tvPosicao, tvResumoVermelho, tvSinalMais,
          tvTitulo, viewHeader);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so with btnPular absent
    // the message ends in :id/btnPular.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException, so callers can tell it apart from other
    // null errors only by this message, not by type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
