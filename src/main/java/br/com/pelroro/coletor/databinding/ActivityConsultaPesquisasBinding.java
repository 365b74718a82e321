/*
 * Gives typed access to the nine views of the activity_consulta_pesquisas layout, among them a
 * ListView. A binding is built in two steps: inflate creates the view tree, then bind checks that
 * each required child exists and stores it in a final field. The first id that cannot be found
 * ends construction with a NullPointerException naming that view, so a binding is never built with
 * only some of its views.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

public final class ActivityConsultaPesquisasBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout root must be a ConstraintLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btCancelar;

  @NonNull
  public final MaterialButton btPesquisar;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final TextInputEditText editPesquisa;

  @NonNull
  public final ListView listViewResultados;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPesquisa;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so bind is the only way in; this keeps the rule that every field is non-null.
   */
  private ActivityConsultaPesquisasBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btCancelar, @NonNull MaterialButton btPesquisar,
      @NonNull CardView cardSearch, @NonNull TextInputEditText editPesquisa,
      @NonNull ListView listViewResultados, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilPesquisa, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btCancelar = btCancelar;
    this.btPesquisar = btPesquisar;
    this.cardSearch = cardSearch;
    this.editPesquisa = editPesquisa;
    this.listViewResultados = listViewResultados;
    this.progressBar = progressBar;
    this.tilPesquisa = tilPesquisa;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaPesquisasBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for an activity: with no parent and no attach, the root is left free to be
    // passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaPesquisasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets the inflater create layout params that match
    // the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.activity_consulta_pesquisas, parent, false);
    // addView is called only when asked, and it needs a non-null parent; a null parent with true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a root supplied from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaPesquisasBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so once control leaves this block it holds the id that
    // failed, for example R.id.listViewResultados if that list is the only one missing.
    missingId: {
      id = R.id.btCancelar;
      MaterialButton btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.btPesquisar;
      MaterialButton btPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (btPesquisar == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.editPesquisa;
      TextInputEditText editPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (editPesquisa == null) {
        break missingId;
      }

      id = R.id.listViewResultados;
      ListView listViewResultados = ViewBindings.findChildViewById(rootView, id);
      if (listViewResultados == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPesquisa;
      TextInputLayout tilPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (tilPesquisa == null) {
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

      // Reached only when all nine lookups succeed, in the order the block lists them.
      return new ActivityConsultaPesquisasBinding((ConstraintLayout) rootView, btCancelar,
          btPesquisar, cardSearch, editPesquisa, listViewResultados, progressBar, tilPesquisa,
          tvTitulo, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; code that
    // catches it must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
