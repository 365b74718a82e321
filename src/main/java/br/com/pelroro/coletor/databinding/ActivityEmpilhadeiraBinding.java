/*
 * Binds the views of the activity_empilhadeira layout to typed fields, among them a RecyclerView,
 * a Spinner and a CardView, so callers use them without looking them up again. The inflate
 * overloads create the layout and pass its root to bind, which a caller can also use directly on a
 * root inflated elsewhere. bind resolves eleven required children one at a time and reaches the
 * private constructor only when all of them exist, which keeps every field non-null. If a child is
 * absent, the lookup stops at that id and a NullPointerException reports its resource name.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEmpilhadeiraBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts the view it receives to ConstraintLayout, so a
   * root of another type fails with ClassCastException before any field is stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, after bind has confirmed
   * the view exists.
   */
  @NonNull
  public final MaterialButton btnAtualizar;

  @NonNull
  public final MaterialButton btnFiltrar;

  @NonNull
  public final CardView cardFiltros;

  @NonNull
  public final Spinner comboFiltro;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrdens;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind, whose checks ensure that no argument is null.
   */
  private ActivityEmpilhadeiraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAtualizar, @NonNull MaterialButton btnFiltrar,
      @NonNull CardView cardFiltros, @NonNull Spinner comboFiltro,
      @NonNull TextInputEditText editPosicao, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvOrdens, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvSemDados, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnAtualizar = btnAtualizar;
    this.btnFiltrar = btnFiltrar;
    this.cardFiltros = cardFiltros;
    this.comboFiltro = comboFiltro;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.rvOrdens = rvOrdens;
    this.tilPosicao = tilPosicao;
    this.tvSemDados = tvSemDados;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since bind; nothing is inflated or looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityEmpilhadeiraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached from
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpilhadeiraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater size the root for that container while
    // still returning the layout's own root, which bind needs; a true flag here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_empilhadeira, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this call throw NullPointerException,
      // so a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpilhadeiraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookups run in a fixed order from btnAtualizar to viewHeader; if btnAtualizar and
    // viewHeader are both missing, the exception names only btnAtualizar.
    missingId: {
      id = R.id.btnAtualizar;
      // findChildViewById returns null when no view under rootView carries the id; the result is
      // cast on assignment, so a matching id on a view of another class throws ClassCastException.
      MaterialButton btnAtualizar = ViewBindings.findChildViewById(rootView, id);
      if (btnAtualizar == null) {
        break missingId;
      }

      id = R.id.btnFiltrar;
      MaterialButton btnFiltrar = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrar == null) {
        break missingId;
      }

      id = R.id.cardFiltros;
      CardView cardFiltros = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltros == null) {
        break missingId;
      }

      id = R.id.comboFiltro;
      // The view with this id must be a Spinner, or the cast on assignment fails.
      Spinner comboFiltro = ViewBindings.findChildViewById(rootView, id);
      if (comboFiltro == null) {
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

      id = R.id.rvOrdens;
      // The view with this id must be a RecyclerView; it is found and stored here, and nothing
      // else is done to it.
      RecyclerView rvOrdens = ViewBindings.findChildViewById(rootView, id);
      if (rvOrdens == null) {
        break missingId;
      }

      id = R.id.tilPosicao;
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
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

      // Only reached after all eleven lookups have succeeded.
      return new ActivityEmpilhadeiraBinding((ConstraintLayout) rootView, btnAtualizar, btnFiltrar,
          cardFiltros, comboFiltro, editPosicao, progressBar, rvOrdens, tilPosicao, tvSemDados,
          tvTitulo, viewHeader);
    }
    // id holds whichever lookup broke out last, and getResourceName expands it to a full name such
    // as br.com.pelroro.coletor:id/rvOrdens for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
