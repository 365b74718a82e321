/*
 * Binds the activity_count_back_auditor layout: two text editors, each with its own
 * TextInputLayout, a MaterialButton, a progress bar, a title and a header. Instances come only
 * from bind, reached directly or through inflate. bind checks the eight ids one by one and throws
 * rather than return a partly filled holder. The holder keeps no state beyond the root and these
 * public final references.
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

public final class ActivityCountBackAuditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * editLogin and editSenha share a type, as do tilLogin and tilSenha; only their ids tell them
   * apart, so ids swapped in the layout would still bind without error, with the fields crossed.
   */
  @NonNull
  public final TextInputEditText editLogin;

  @NonNull
  public final TextInputEditText editSenha;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilLogin;

  @NonNull
  public final TextInputLayout tilSenha;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  private ActivityCountBackAuditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull TextInputEditText editLogin,
      @NonNull TextInputEditText editSenha, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilLogin, @NonNull TextInputLayout tilSenha,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editLogin = editLogin;
    this.editSenha = editSenha;
    this.progressBar = progressBar;
    this.tilLogin = tilLogin;
    this.tilSenha = tilSenha;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountBackAuditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountBackAuditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View the layout root; attaching is done by
    // hand below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_count_back_auditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountBackAuditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only viewHeader is missing, all seven earlier checks pass and the last one exits with id
    // equal to R.id.viewHeader.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.editLogin;
      TextInputEditText editLogin = ViewBindings.findChildViewById(rootView, id);
      if (editLogin == null) {
        break missingId;
      }

      id = R.id.editSenha;
      TextInputEditText editSenha = ViewBindings.findChildViewById(rootView, id);
      if (editSenha == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilLogin;
      TextInputLayout tilLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilLogin == null) {
        break missingId;
      }

      id = R.id.tilSenha;
      TextInputLayout tilSenha = ViewBindings.findChildViewById(rootView, id);
      if (tilSenha == null) {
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

      // Arguments must follow the constructor's parameter order; the same-typed editor and layout
      // pairs mean a swap here would still compile.
      return new ActivityCountBackAuditorBinding((ConstraintLayout) rootView, btnLogin, editLogin,
          editSenha, progressBar, tilLogin, tilSenha, tvTitulo, viewHeader);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
