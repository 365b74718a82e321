/*
 * Binds the views of the activity_enderecar_palete01 layout to typed fields so callers can use
 * them directly. The inflate overloads create the layout and pass its root to bind, which can also
 * be given a root inflated by other means. bind finds eight required children by id in a set order
 * and calls the private constructor only after each is found, so every field is non-null. The
 * first child it cannot find ends the search and causes a NullPointerException that names that id.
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

public final class ActivityEnderecarPalete01Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the incoming view to ConstraintLayout, so a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final view fields are assigned once in the constructor, after bind has checked that
   * each view exists.
   */
  @NonNull
  public final MaterialButton btnAvancar;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final CardView cardEntrada;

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
   * Private, so every instance comes from bind and its checks; the arguments are stored as they
   * are.
   */
  private ActivityEnderecarPalete01Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAvancar, @NonNull CardView btnCamera,
      @NonNull CardView cardEntrada, @NonNull TextInputEditText editPalete,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPalete,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnAvancar = btnAvancar;
    this.btnCamera = btnCamera;
    this.cardEntrada = cardEntrada;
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
  public static ActivityEnderecarPalete01Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the root is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnderecarPalete01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is handled below, so the inflater returns
    // the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.activity_enderecar_palete01, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so that
      // combination needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnderecarPalete01Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups follow the order below, so with btnAvancar and editPalete both missing, only
    // btnAvancar is named in the exception.
    missingId: {
      id = R.id.btnAvancar;
      // findChildViewById returns null when nothing under rootView has the id; the cast to the
      // field's type throws ClassCastException if the view has the id but another class.
      MaterialButton btnAvancar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvancar == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.cardEntrada;
      // btnCamera and cardEntrada are both CardView but are found by separate ids, so each must
      // exist in the layout.
      CardView cardEntrada = ViewBindings.findChildViewById(rootView, id);
      if (cardEntrada == null) {
        break missingId;
      }

      id = R.id.editPalete;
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

      // Reached only after all eight lookups have found a view.
      return new ActivityEnderecarPalete01Binding((ConstraintLayout) rootView, btnAvancar, btnCamera,
          cardEntrada, editPalete, progressBar, tilPalete, tvTitulo, viewHeader);
    }
    // id is left at the failed lookup, and getResourceName turns it into a name such as
    // br.com.pelroro.coletor:id/tilPalete for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
