/*
 * Wraps the activity_separar_produto_04 layout, with a ConstraintLayout root and typed references
 * to its 10 required views. Both inflate methods end in bind. bind looks up every id in order and
 * builds the object only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id. The object keeps no state beyond these final references.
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

public final class ActivitySepararProduto04Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnLacrar;

  @NonNull
  public final TextInputEditText editLacre;

  @NonNull
  public final TextInputEditText editObs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilLacre;

  @NonNull
  public final TextInputLayout tilObs;

  @NonNull
  public final TextView tvNumeroCaixa;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private and called only from bind once all ten lookups have returned views, which keeps every
   * public field non-null.
   */
  private ActivitySepararProduto04Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnLacrar,
      @NonNull TextInputEditText editLacre, @NonNull TextInputEditText editObs,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilLacre,
      @NonNull TextInputLayout tilObs, @NonNull TextView tvNumeroCaixa, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnLacrar = btnLacrar;
    this.editLacre = editLacre;
    this.editObs = editObs;
    this.progressBar = progressBar;
    this.tilLacre = tilLacre;
    this.tilObs = tilObs;
    this.tvNumeroCaixa = tvNumeroCaixa;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySepararProduto04Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySepararProduto04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and always inflates detached, so bind receives the
    // layout's root rather than parent. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_separar_produto_04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySepararProduto04Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so leaving the block early keeps the id of the view that was
    // not found. Later ids are never checked in that case.
    missingId: {
      id = R.id.btnCamera;
      // Searches below rootView only and yields null when the id is absent. A view of another type
      // with this id fails the assignment with ClassCastException.
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnLacrar;
      MaterialButton btnLacrar = ViewBindings.findChildViewById(rootView, id);
      if (btnLacrar == null) {
        break missingId;
      }

      id = R.id.editLacre;
      TextInputEditText editLacre = ViewBindings.findChildViewById(rootView, id);
      if (editLacre == null) {
        break missingId;
      }

      id = R.id.editObs;
      TextInputEditText editObs = ViewBindings.findChildViewById(rootView, id);
      if (editObs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilLacre;
      TextInputLayout tilLacre = ViewBindings.findChildViewById(rootView, id);
      if (tilLacre == null) {
        break missingId;
      }

      id = R.id.tilObs;
      TextInputLayout tilObs = ViewBindings.findChildViewById(rootView, id);
      if (tilObs == null) {
        break missingId;
      }

      id = R.id.tvNumeroCaixa;
      TextView tvNumeroCaixa = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroCaixa == null) {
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

      // Reached only after all ten lookups succeed. The root is cast to ConstraintLayout only at
      // this point.
      return new ActivitySepararProduto04Binding((ConstraintLayout) rootView, btnCamera, btnLacrar,
          editLacre, editObs, progressBar, tilLacre, tilObs, tvNumeroCaixa, tvTitulo, viewHeader);
    }
    // For example, if btnCamera, btnLacrar and editLacre are found but editObs is not, id holds
    // R.id.editObs and the resource name ends in ":id/editObs".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
