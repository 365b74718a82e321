/*
 * Holds typed references to the views of the activity_saida_rapida_02 layout: two action buttons,
 * a card for skipping, two input fields with their layouts, a list, a progress bar and the header
 * views. Inflate builds the tree from that layout and delegates to bind; bind can also be called
 * on a tree inflated elsewhere. Bind finds each of the twelve views in turn and only then calls
 * the private constructor, which stores them unchanged. A missing view stops construction with an
 * exception naming its id, so callers never see a partly filled instance.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivitySaidaRapida02Binding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot; bind casts its argument to ConstraintLayout, so
   * a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnFinalizar;

  /**
   * Typed as CardView, not MaterialButton like the other two buttons, so callers get the card's
   * API for this view.
   */
  @NonNull
  public final CardView btnPularPosicao;

  @NonNull
  public final TextInputEditText editEtiqueta;

  @NonNull
  public final TextInputEditText editPosicao;

  /**
   * Container typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutBotoesAcao;

  /**
   * A ListView; bind only finds it and sets no adapter, so filling it is up to the caller.
   */
  @NonNull
  public final ListView listViewItens;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEtiqueta;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivitySaidaRapida02Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnFinalizar,
      @NonNull CardView btnPularPosicao, @NonNull TextInputEditText editEtiqueta,
      @NonNull TextInputEditText editPosicao, @NonNull LinearLayout layoutBotoesAcao,
      @NonNull ListView listViewItens, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilEtiqueta, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnFinalizar = btnFinalizar;
    this.btnPularPosicao = btnPularPosicao;
    this.editEtiqueta = editEtiqueta;
    this.editPosicao = editPosicao;
    this.layoutBotoesAcao = layoutBotoesAcao;
    this.listViewItens = listViewItens;
    this.progressBar = progressBar;
    this.tilEtiqueta = tilEtiqueta;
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
  public static ActivitySaidaRapida02Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaidaRapida02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root even when a parent is
    // given; the parent then only shapes layout params.
    View root = inflater.inflate(R.layout.activity_saida_rapida_02, parent, false);
    // Attaching by hand keeps the return value the layout root; a true attachToParent with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaidaRapida02Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the id that was not found.
    int id;
    // The labeled block gives one shared exit for all twelve lookups: any null result breaks
    // straight to the exception below.
    missingId: {
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnFinalizar;
      MaterialButton btnFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizar == null) {
        break missingId;
      }

      id = R.id.btnPularPosicao;
      CardView btnPularPosicao = ViewBindings.findChildViewById(rootView, id);
      if (btnPularPosicao == null) {
        break missingId;
      }

      id = R.id.editEtiqueta;
      TextInputEditText editEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (editEtiqueta == null) {
        break missingId;
      }

      id = R.id.editPosicao;
      TextInputEditText editPosicao = ViewBindings.findChildViewById(rootView, id);
      if (editPosicao == null) {
        break missingId;
      }

      id = R.id.layoutBotoesAcao;
      LinearLayout layoutBotoesAcao = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotoesAcao == null) {
        break missingId;
      }

      id = R.id.listViewItens;
      ListView listViewItens = ViewBindings.findChildViewById(rootView, id);
      if (listViewItens == null) {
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

      // Reached only after every lookup returned a view, so no argument passed here is null.
      return new ActivitySaidaRapida02Binding((ConstraintLayout) rootView, btnCancelar,
          btnFinalizar, btnPularPosicao, editEtiqueta, editPosicao, layoutBotoesAcao, listViewItens,
          progressBar, tilEtiqueta, tilPosicao, tvTitulo, viewHeader);
    }
    // Example: if listViewItens is absent, id equals R.id.listViewItens, getResourceName returns
    // its full package:id/listViewItens name, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
