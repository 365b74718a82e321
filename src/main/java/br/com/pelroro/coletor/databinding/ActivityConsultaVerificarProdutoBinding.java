/*
 * Gives typed access to the activity_consulta_verificar_produto layout: a text editor inside a
 * TextInputLayout, a MaterialButton, two CardViews, a progress bar, a title and a header. inflate
 * always ends in bind, which resolves the eight ids one after another. bind either throws for the
 * first missing id or returns a holder whose final fields are never reassigned. Calling bind
 * directly requires a view whose subtree already holds all eight ids.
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

public final class ActivityConsultaVerificarProdutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a CardView, not a button, so clicks go through the generic View listener API.
   */
  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConsultar;

  @NonNull
  public final CardView cardConsulta;

  /**
   * Both the editor and its TextInputLayout are required; the layout carries Material hint and
   * error display, the editor carries the text.
   */
  @NonNull
  public final TextInputEditText editEtiqueta;

  /**
   * Lookup is by id alone, so this bar is found whatever its visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityConsultaVerificarProdutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConsultar,
      @NonNull CardView cardConsulta, @NonNull TextInputEditText editEtiqueta,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConsultar = btnConsultar;
    this.cardConsulta = cardConsulta;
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
  public static ActivityConsultaVerificarProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaVerificarProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not the parent; parent, if given,
    // only supplies the root's LayoutParams. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_consulta_verificar_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaVerificarProdutoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btnCamera exists but btnConsultar does not, the second check exits with id still
    // R.id.btnConsultar and no later lookup runs.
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

      return new ActivityConsultaVerificarProdutoBinding((ConstraintLayout) rootView, btnCamera,
          btnConsultar, cardConsulta, editEtiqueta, progressBar, tilEtiqueta, tvTitulo,
          viewHeader);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // absent id by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
