/*
 * Binds the activity_acusar_divergencia layout to typed view fields. inflate builds the view tree
 * and passes it to bind. bind looks up the seven required children by id and creates the binding
 * only when all are found; otherwise it throws. Because the constructor is private and the fields
 * are final, every instance holds a complete set of views, and getRoot returns the
 * ConstraintLayout at the top of the tree.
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

import com.google.android.material.button.MaterialButton;

public final class ActivityAcusarDivergenciaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMotivos;

  @NonNull
  public final TextView tvInstrucao;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityAcusarDivergenciaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirmar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvMotivos, @NonNull TextView tvInstrucao, @NonNull TextView tvSemDados,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.progressBar = progressBar;
    this.rvMotivos = rvMotivos;
    this.tvInstrucao = tvInstrucao;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcusarDivergenciaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcusarDivergenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root as the layout's own top view;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_acusar_divergencia, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcusarDivergenciaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // For example, if tvSemDados is absent, the four earlier lookups succeeded and id equals
    // R.id.tvSemDados.
    missingId: {
      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvMotivos;
      RecyclerView rvMotivos = ViewBindings.findChildViewById(rootView, id);
      if (rvMotivos == null) {
        break missingId;
      }

      id = R.id.tvInstrucao;
      TextView tvInstrucao = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrucao == null) {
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

      // Reached only after all seven views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAcusarDivergenciaBinding((ConstraintLayout) rootView, btnConfirmar,
          progressBar, rvMotivos, tvInstrucao, tvSemDados, tvTitulo, viewHeader);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
