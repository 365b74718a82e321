/*
 * Binds the views of the activity_remover_documento layout to typed fields: a camera card, a
 * MaterialButton, the editMovimento field and the TextInputLayout tilMovimento, a progress bar, a
 * title and a header. Both inflate methods finish in bind, which also accepts a root inflated
 * elsewhere. bind resolves seven ids one after another and throws a NullPointerException on the
 * first that no descendant carries, so a binding exists only with every field set. The root must
 * be a ConstraintLayout, as bind casts it.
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

public final class ActivityRemoverDocumentoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCamera is a CardView, so clicks are handled on the card.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnValidar;

  /**
   * editMovimento and tilMovimento are looked up separately by their own ids; bind does not check
   * how they are nested.
   */
  @NonNull
  public final TextInputEditText editMovimento;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilMovimento;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private; bind is the only caller and has already rejected nulls.
   */
  private ActivityRemoverDocumentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnValidar,
      @NonNull TextInputEditText editMovimento, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilMovimento, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnValidar = btnValidar;
    this.editMovimento = editMovimento;
    this.progressBar = progressBar;
    this.tilMovimento = tilMovimento;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityRemoverDocumentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoverDocumentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; false keeps the returned view as the layout root so
    // bind receives it, and attaching is done afterwards.
    View root = inflater.inflate(R.layout.activity_remover_documento, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoverDocumentoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the remaining lookups and keeps id at the one that
    // failed.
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

      id = R.id.editMovimento;
      TextInputEditText editMovimento = ViewBindings.findChildViewById(rootView, id);
      if (editMovimento == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilMovimento;
      TextInputLayout tilMovimento = ViewBindings.findChildViewById(rootView, id);
      if (tilMovimento == null) {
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

      // Reached only when all seven views were found; the cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ActivityRemoverDocumentoBinding((ConstraintLayout) rootView, btnCamera,
          btnValidar, editMovimento, progressBar, tilMovimento, tvTitulo, viewHeader);
    }
    // Example: if tilMovimento is absent, the first four lookups succeed, the fifth breaks out,
    // and the message names tilMovimento.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
