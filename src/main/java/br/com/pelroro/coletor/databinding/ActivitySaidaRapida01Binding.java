/*
 * Holds typed references to the views of the activity_saida_rapida_01 layout so a screen can reach
 * them without its own lookups. A caller gets an instance from inflate, which builds the view tree
 * and passes it to bind, or calls bind directly on a tree it already has. Bind resolves each
 * required view and the private constructor only stores them. Once an instance exists, every field
 * refers to a view from that tree, because bind throws instead of building the object when any one
 * is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySaidaRapida01Binding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed only through getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor with a value that bind has
   * already checked for null.
   */
  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final TextInputEditText editPaciente;

  @NonNull
  public final TextInputEditText editSetor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPaciente;

  @NonNull
  public final TextInputLayout tilSetor;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivitySaidaRapida01Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnValidar, @NonNull TextInputEditText editPaciente,
      @NonNull TextInputEditText editSetor, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilPaciente, @NonNull TextInputLayout tilSetor,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnValidar = btnValidar;
    this.editPaciente = editPaciente;
    this.editSetor = editSetor;
    this.progressBar = progressBar;
    this.tilPaciente = tilPaciente;
    this.tilSetor = tilSetor;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaidaRapida01Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root receives no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaidaRapida01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching; the parent, when given, only supplies layout
    // params. Attaching happens by hand below, so root stays the inflated layout rather than
    // becoming the parent, which inflate would return if asked to attach.
    View root = inflater.inflate(R.layout.activity_saida_rapida_01, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaidaRapida01Binding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Lookups run in a fixed order; the first null result leaves this labeled block, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.editPaciente;
      TextInputEditText editPaciente = ViewBindings.findChildViewById(rootView, id);
      if (editPaciente == null) {
        break missingId;
      }

      id = R.id.editSetor;
      TextInputEditText editSetor = ViewBindings.findChildViewById(rootView, id);
      if (editSetor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPaciente;
      TextInputLayout tilPaciente = ViewBindings.findChildViewById(rootView, id);
      if (tilPaciente == null) {
        break missingId;
      }

      id = R.id.tilSetor;
      TextInputLayout tilSetor = ViewBindings.findChildViewById(rootView, id);
      if (tilSetor == null) {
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

      // Reached only when all eight lookups returned a view.
      return new ActivitySaidaRapida01Binding((ConstraintLayout) rootView, btnValidar,
          editPaciente, editSetor, progressBar, tilPaciente, tilSetor, tvTitulo, viewHeader);
    }
    // Example: if editPaciente is absent, id still equals R.id.editPaciente, and getResourceName
    // gives its full package:id/editPaciente name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
