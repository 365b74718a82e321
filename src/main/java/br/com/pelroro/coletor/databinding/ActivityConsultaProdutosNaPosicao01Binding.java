/*
 * Holds the eight views of the activity_consulta_produtos_na_posicao01 layout as final public
 * fields. Either inflate overload creates the view tree from that layout and sends it to bind.
 * bind searches the root for each id in turn and either returns a complete binding or throws
 * naming the first view it could not find.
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

public final class ActivityConsultaProdutosNaPosicao01Binding implements ViewBinding {
  /**
   * Set once from the root given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConsultar;

  @NonNull
  public final CardView cardConsulta;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Used only from bind, which has already checked every argument, so the stored views are all
   * non-null.
   */
  private ActivityConsultaProdutosNaPosicao01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConsultar,
      @NonNull CardView cardConsulta, @NonNull TextInputEditText editPosicao,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConsultar = btnConsultar;
    this.cardConsulta = cardConsulta;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilPosicao = tilPosicao;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaProdutosNaPosicao01Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with null and false, the form an activity uses before
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaProdutosNaPosicao01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so the parent affects only the
    // layout params.
    View root = inflater.inflate(R.layout.activity_consulta_produtos_na_posicao01, parent, false);
    // The parent is attached to only on request, and it must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnCamera first and viewHeader last; if several views are missing, only the first in
   * this order is reported.
   */
  @NonNull
  public static ActivityConsultaProdutosNaPosicao01Binding bind(@NonNull View rootView) {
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

      id = R.id.cardConsulta;
      CardView cardConsulta = ViewBindings.findChildViewById(rootView, id);
      if (cardConsulta == null) {
        break missingId;
      }

      id = R.id.editPosicao;
      TextInputEditText editPosicao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicao == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPosicao;
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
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

      // Reached only once all eight lookups have succeeded; a root that is not a ConstraintLayout
      // fails this cast.
      return new ActivityConsultaProdutosNaPosicao01Binding((ConstraintLayout) rootView, btnCamera,
          btnConsultar, cardConsulta, editPosicao, progressBar, tilPosicao, tvTitulo, viewHeader);
    }
    // Makes the error readable: a missing editPosicao gives a message ending in id/editPosicao
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
