/*
 * Binds the ten views of the activity_enderecar_tms_01 layout to typed public fields of one
 * immutable object. inflate builds the tree from that layout and calls bind on its root. bind
 * alone serves a tree inflated elsewhere. bind finds nine views by id in a fixed order and
 * constructs the binding only if none is missing; otherwise it throws with the first absent id.
 * Nothing is stored besides the final view fields.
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

public final class ActivityEnderecarTms01Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCamera;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final TextInputEditText editPosicao;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPosicao;

  @NonNull
  public final TextView tvPalete;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Called only from bind with views already checked for null. Parameter order must match that
   * call, since several parameters share a type.
   */
  private ActivityEnderecarTms01Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCamera, @NonNull MaterialButton btnConfirmar,
      @NonNull CardView cardInfo, @NonNull TextInputEditText editPosicao,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPosicao,
      @NonNull TextView tvPalete, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnConfirmar = btnConfirmar;
    this.cardInfo = cardInfo;
    this.editPosicao = editPosicao;
    this.progressBar = progressBar;
    this.tilPosicao = tilPosicao;
    this.tvPalete = tvPalete;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnderecarTms01Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached, without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnderecarTms01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs. The parent, when
    // present, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_enderecar_tms_01, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent reaches addView and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnderecarTms01Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any break jumps past the return to the throw, carrying the id set just before it.
    missingId: {
      id = R.id.btnCamera;
      CardView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      // Worked case: if btnCamera and btnConfirmar are found but cardInfo is not, id is
      // R.id.cardInfo at the break. The two found views are discarded.
      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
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

      id = R.id.tilPosicao;
      // The assignment casts the generic result, so a view of another class under this id throws
      // ClassCastException rather than being treated as missing.
      TextInputLayout tilPosicao = ViewBindings.findChildViewById(rootView, id);
      if (tilPosicao == null) {
        break missingId;
      }

      id = R.id.tvPalete;
      TextView tvPalete = ViewBindings.findChildViewById(rootView, id);
      if (tvPalete == null) {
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

      // The root cast needs a ConstraintLayout at the top of the tree; otherwise
      // ClassCastException is thrown once all lookups have passed.
      return new ActivityEnderecarTms01Binding((ConstraintLayout) rootView, btnCamera,
          btnConfirmar, cardInfo, editPosicao, progressBar, tilPosicao, tvPalete, tvTitulo,
          viewHeader);
    }
    // Only the first missing id is reported, for example "br.com.pelroro.coletor:id/tilPosicao"
    // if that view were the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception ensures that no instance with an unset field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
