/*
 * Binds the eleven views of the activity_reposicao_externa layout to public final fields, among
 * them a RecyclerView, two input fields with their cards, a camera card and a MaterialButton.
 * inflate creates the layout and hands the root to bind, which can also receive a root inflated
 * elsewhere. bind resolves each id in a fixed order and throws a NullPointerException naming the
 * first one not found, so a returned binding has no null field. The RecyclerView is only found
 * here, and no adapter or layout manager is set on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityReposicaoExternaBinding implements ViewBinding {
  /**
   * Root passed to bind; it must be a ConstraintLayout because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCameraProduto is a CardView, so clicks are handled on the card; it is the only camera card
   * this binding holds.
   */
  @NonNull
  public final CardView btnCameraProduto;

  @NonNull
  public final MaterialButton btnFinalizar;

  @NonNull
  public final CardView cardDestinatario;

  @NonNull
  public final CardView cardProduto;

  /**
   * editDestinatario and editProduto are separate input fields found by separate ids.
   */
  @NonNull
  public final TextInputEditText editDestinatario;

  @NonNull
  public final TextInputEditText editProduto;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rvItens is bound without an adapter or layout manager; whoever uses the binding must set them
   * before it can show rows.
   */
  @NonNull
  public final RecyclerView rvItens;

  /**
   * tvSemDados is only bound here; nothing in this class changes its text or visibility.
   */
  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private; bind calls it only once all eleven views are known to be non-null.
   */
  private ActivityReposicaoExternaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCameraProduto, @NonNull MaterialButton btnFinalizar,
      @NonNull CardView cardDestinatario, @NonNull CardView cardProduto,
      @NonNull TextInputEditText editDestinatario, @NonNull TextInputEditText editProduto,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItens,
      @NonNull TextView tvSemDados, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCameraProduto = btnCameraProduto;
    this.btnFinalizar = btnFinalizar;
    this.cardDestinatario = cardDestinatario;
    this.cardProduto = cardProduto;
    this.editDestinatario = editDestinatario;
    this.editProduto = editProduto;
    this.progressBar = progressBar;
    this.rvItens = rvItens;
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
   * No parent and no attaching.
   */
  @NonNull
  public static ActivityReposicaoExternaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReposicaoExternaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and false keeps the returned view as the layout root so bind
    // gets it; attaching happens next.
    View root = inflater.inflate(R.layout.activity_reposicao_externa, parent, false);
    // An attachToParent of true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReposicaoExternaBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, leaving id at the failed id and skipping
    // every lookup after it.
    missingId: {
      id = R.id.btnCameraProduto;
      CardView btnCameraProduto = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraProduto == null) {
        break missingId;
      }

      id = R.id.btnFinalizar;
      MaterialButton btnFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizar == null) {
        break missingId;
      }

      id = R.id.cardDestinatario;
      CardView cardDestinatario = ViewBindings.findChildViewById(rootView, id);
      if (cardDestinatario == null) {
        break missingId;
      }

      id = R.id.cardProduto;
      CardView cardProduto = ViewBindings.findChildViewById(rootView, id);
      if (cardProduto == null) {
        break missingId;
      }

      id = R.id.editDestinatario;
      TextInputEditText editDestinatario = ViewBindings.findChildViewById(rootView, id);
      if (editDestinatario == null) {
        break missingId;
      }

      id = R.id.editProduto;
      TextInputEditText editProduto = ViewBindings.findChildViewById(rootView, id);
      if (editProduto == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvItens;
      // Example: if rvItens is missing, the first seven lookups succeed, the eighth breaks out,
      // and the message names rvItens.
      RecyclerView rvItens = ViewBindings.findChildViewById(rootView, id);
      if (rvItens == null) {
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

      // Only reached with all eleven views found; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ActivityReposicaoExternaBinding((ConstraintLayout) rootView, btnCameraProduto,
          btnFinalizar, cardDestinatario, cardProduto, editDestinatario, editProduto, progressBar,
          rvItens, tvSemDados, tvTitulo, viewHeader);
    }
    // getResourceName turns the numeric id into a readable name, such as
    // "br.com.pelroro.coletor:id/rvItens", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
