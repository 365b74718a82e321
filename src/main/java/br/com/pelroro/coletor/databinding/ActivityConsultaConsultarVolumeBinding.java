/*
 * Gathers the views of the activity_consulta_consultar_volume layout into one object, with one
 * final field per view. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up eight children by id and stops at the first one that is missing; if all are found, it
 * passes them to the private constructor. Callers then read the public fields and hand getRoot to
 * the activity as its content view.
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

public final class ActivityConsultaConsultarVolumeBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, now typed as ConstraintLayout; the cast happens
   * before the constructor runs, so it is never set to another type.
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
  public final TextInputEditText editEtiquetaExpedicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field keeps a
   * real view for the life of the binding.
   */
  private ActivityConsultaConsultarVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConsultar,
      @NonNull CardView cardConsulta, @NonNull TextInputEditText editEtiquetaExpedicao,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEtiqueta,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConsultar = btnConsultar;
    this.cardConsulta = cardConsulta;
    this.editEtiquetaExpedicao = editEtiquetaExpedicao;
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
  public static ActivityConsultaConsultarVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the root gets no layout params from a
    // parent and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaConsultarVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses the parent only to build layout
    // params; the attach is done by the next lines instead.
    View root = inflater.inflate(R.layout.activity_consulta_consultar_volume, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that is already inflated; lookups run in a fixed order, btnCamera first
   * and viewHeader last.
   */
  @NonNull
  public static ActivityConsultaConsultarVolumeBinding bind(@NonNull View rootView) {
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

      id = R.id.editEtiquetaExpedicao;
      TextInputEditText editEtiquetaExpedicao = ViewBindings.findChildViewById(rootView, id);
      if (editEtiquetaExpedicao == null) {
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

      return new ActivityConsultaConsultarVolumeBinding((ConstraintLayout) rootView, btnCamera,
          btnConsultar, cardConsulta, editEtiquetaExpedicao, progressBar, tilEtiqueta, tvTitulo,
          viewHeader);
    }
    // Turns the numeric id into its package:type/entry name, so if only tilEtiqueta is absent, the
    // message ends in id/tilEtiqueta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
