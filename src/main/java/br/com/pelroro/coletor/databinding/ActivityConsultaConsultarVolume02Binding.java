/*
 * Gives typed access to the views of the activity_consulta_consultar_volume02 layout: a progress
 * bar, a volume list, a no-data text, a title and a header. inflate turns the layout resource into
 * a view tree and passes its root to bind. bind finds all five children in a fixed order. It
 * returns an instance only when every one is present, and otherwise throws naming the first that
 * is missing.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ActivityConsultaConsultarVolume02Binding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, and callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvVolumes;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so each instance is built by bind with all five views already found.
   */
  private ActivityConsultaConsultarVolume02Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvVolumes,
      @NonNull TextView tvSemDados, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvVolumes = rvVolumes;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root stays detached and its layout_ attributes have no container to
   * resolve against.
   */
  @NonNull
  public static ActivityConsultaConsultarVolume02Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaConsultarVolume02Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent. The parent only provides layout params, and this returns
    // the layout's own root so that bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_consulta_consultar_volume02, parent, false);
    // A true attachToParent with a null parent is not valid input. The single-argument overload
    // never sets it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaConsultarVolume02Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The order matters for reporting. If rvVolumes and tvTitulo are both absent, progressBar
      // passes, rvVolumes breaks out, and tvTitulo is never checked.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvVolumes;
      RecyclerView rvVolumes = ViewBindings.findChildViewById(rootView, id);
      if (rvVolumes == null) {
        break missingId;
      }

      id = R.id.tvSemDados;
      TextView tvSemDados = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDados == null) {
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

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout for the
      // cast.
      return new ActivityConsultaConsultarVolume02Binding((ConstraintLayout) rootView, progressBar,
          rvVolumes, tvSemDados, tvTitulo, viewHeader);
    }
    // id is left at the failed lookup and resolved to a package:id/entry name, for example ending
    // in id/rvVolumes, so the exception names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
