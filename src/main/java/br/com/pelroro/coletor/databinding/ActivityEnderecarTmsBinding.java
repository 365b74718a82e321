/*
 * Exposes the eight views of the activity_enderecar_tms layout as typed public fields of one
 * object. inflate creates the tree from that layout and gives its root to bind. Other code can
 * call bind directly on a tree it inflated itself. bind checks seven ids in sequence and builds
 * the instance only when all are found. All fields are final and are set once in the private
 * constructor.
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

public final class ActivityEnderecarTmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final TextInputEditText editPalete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPalete;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Receives only views bind has already confirmed; the order must match bind's call one for one.
   */
  private ActivityEnderecarTmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnValidar,
      @NonNull TextInputEditText editPalete, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilPalete, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnValidar = btnValidar;
    this.editPalete = editPalete;
    this.progressBar = progressBar;
    this.tilPalete = tilPalete;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnderecarTmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnderecarTmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_enderecar_tms, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnderecarTmsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break from this block skips the constructor and falls to the throw.
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.editPalete;
      // The generic lookup is cast on assignment, so a wrongly typed view with this id throws
      // ClassCastException.
      TextInputEditText editPalete = ViewBindings.findChildViewById(rootView, id);
      if (editPalete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPalete;
      TextInputLayout tilPalete = ViewBindings.findChildViewById(rootView, id);
      if (tilPalete == null) {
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

      // The root must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException.
      return new ActivityEnderecarTmsBinding((ConstraintLayout) rootView, btnCamera, btnValidar,
          editPalete, progressBar, tilPalete, tvTitulo, viewHeader);
    }
    // The resource name identifies the missing view, for example
    // "br.com.pelroro.coletor:id/btnValidar". Lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting by exception guarantees that a returned binding has all seven child fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
