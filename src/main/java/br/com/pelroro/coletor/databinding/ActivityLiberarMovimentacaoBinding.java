/*
 * Gives typed access to the ten child views of the activity_liberar_movimentacao layout, held in
 * public final fields under a ConstraintLayout root. inflate produces the view tree and hands its
 * root to bind. bind resolves the ids in a set order and calls the private constructor only when
 * every one resolves. The first id that cannot be found is turned into a NullPointerException
 * carrying its resource name.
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

public final class ActivityLiberarMovimentacaoBinding implements ViewBinding {
  /**
   * Returned by getRoot. Keeping it private leaves getRoot as the single way to reach the layout
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnValidar;

  @NonNull
  public final CardView cardDados;

  @NonNull
  public final TextInputEditText editAdicional;

  @NonNull
  public final TextInputEditText editMovimentacao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilAdicional;

  @NonNull
  public final TextInputLayout tilMovimentacao;

  @NonNull
  public final TextView tvInstrucao;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so construction goes through bind, which guarantees none of these arguments is null.
   */
  private ActivityLiberarMovimentacaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnValidar, @NonNull CardView cardDados,
      @NonNull TextInputEditText editAdicional, @NonNull TextInputEditText editMovimentacao,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilAdicional,
      @NonNull TextInputLayout tilMovimentacao, @NonNull TextView tvInstrucao,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnValidar = btnValidar;
    this.cardDados = cardDados;
    this.editAdicional = editAdicional;
    this.editMovimentacao = editMovimentacao;
    this.progressBar = progressBar;
    this.tilAdicional = tilAdicional;
    this.tilMovimentacao = tilMovimentacao;
    this.tvInstrucao = tvInstrucao;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiberarMovimentacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached, and the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiberarMovimentacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout root itself, which bind
    // requires. The parent, when present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_liberar_movimentacao, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, as addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiberarMovimentacaoBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id, for the error message.
    int id;
    // Each lookup that fails breaks out at once, so later ids are never tried. If editAdicional
    // and tvInstrucao were both absent, the message would name editAdicional.
    missingId: {
      id = R.id.btnValidar;
      MaterialButton btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.cardDados;
      CardView cardDados = ViewBindings.findChildViewById(rootView, id);
      if (cardDados == null) {
        break missingId;
      }

      id = R.id.editAdicional;
      // The assignment casts the found view to TextInputEditText. A view of another class under
      // this id throws ClassCastException instead of a missing-view error.
      TextInputEditText editAdicional = ViewBindings.findChildViewById(rootView, id);
      if (editAdicional == null) {
        break missingId;
      }

      id = R.id.editMovimentacao;
      TextInputEditText editMovimentacao = ViewBindings.findChildViewById(rootView, id);
      if (editMovimentacao == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilAdicional;
      TextInputLayout tilAdicional = ViewBindings.findChildViewById(rootView, id);
      if (tilAdicional == null) {
        break missingId;
      }

      id = R.id.tilMovimentacao;
      TextInputLayout tilMovimentacao = ViewBindings.findChildViewById(rootView, id);
      if (tilMovimentacao == null) {
        break missingId;
      }

      id = R.id.tvInstrucao;
      TextView tvInstrucao = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrucao == null) {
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

      // Only reached when all ten views exist. The cast requires the layout root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActivityLiberarMovimentacaoBinding((ConstraintLayout) rootView, btnValidar,
          cardDados, editAdicional, editMovimentacao, progressBar, tilAdicional, tilMovimentacao,
          tvInstrucao, tvTitulo, viewHeader);
    }
    // id keeps the value of the failed lookup. getResourceName gives its package:type/entry name
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
