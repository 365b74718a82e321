/*
 * Binds the eight views of the activity_consulta_procurar_no_estoque layout to final public fields
 * of one object. A caller either inflates the layout through one of the inflate methods or passes
 * an existing root to bind. Both paths end in bind, which checks that each child is present before
 * the private constructor stores them all.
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

public final class ActivityConsultaProcurarNoEstoqueBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed through getRoot; it is fixed once the constructor has run.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConsultar;

  @NonNull
  public final CardView cardPesquisa;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityConsultaProcurarNoEstoqueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConsultar,
      @NonNull CardView cardPesquisa, @NonNull TextInputEditText editEtiqueta,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConsultar = btnConsultar;
    this.cardPesquisa = cardPesquisa;
    this.editEtiqueta = editEtiqueta;
    this.progressBar = progressBar;
    this.tilEtiqueta = tilEtiqueta;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaProcurarNoEstoqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so no addView can happen on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaProcurarNoEstoqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is chosen here; the other overload only changes how the root is placed.
    View root = inflater.inflate(R.layout.activity_consulta_procurar_no_estoque, parent, false);
    // The caller chooses whether to attach; the parent must be non-null when it does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the eight ids; the root itself must still be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityConsultaProcurarNoEstoqueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      id = R.id.cardPesquisa;
      CardView cardPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (cardPesquisa == null) {
        break missingId;
      }

      id = R.id.editEtiqueta;
      TextInputEditText editEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (editEtiqueta == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilEtiqueta;
      TextInputLayout tilEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (tilEtiqueta == null) {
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

      // Runs only if the block was not left early, that is, when editEtiqueta, tilEtiqueta and the
      // other six children were all found.
      return new ActivityConsultaProcurarNoEstoqueBinding((ConstraintLayout) rootView, btnCamera,
          btnConsultar, cardPesquisa, editEtiqueta, progressBar, tilEtiqueta, tvTitulo,
          viewHeader);
    }
    // Resolves the failed id through the root's resources, so a missing cardPesquisa shows up as
    // the readable entry name, not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
