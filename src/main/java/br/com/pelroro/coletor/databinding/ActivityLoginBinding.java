/*
 * Binds the activity_login layout, whose root is a ScrollView, to ten typed view fields plus one
 * nested IncludeRodapeBinding for an included sub-layout. inflate builds the tree and passes its
 * root to bind. bind checks each id in order, turns the include's view into its own binding as
 * soon as it is found, and builds this object only when nothing is missing. A missing id ends in a
 * NullPointerException that names it.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the other screens' ConstraintLayout roots, and returned as such by
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final CardView btnConfiguracao;

  @NonNull
  public final AppCompatSpinner comboConexao;

  @NonNull
  public final TextInputEditText editLogin;

  @NonNull
  public final TextInputEditText editSenha;

  @NonNull
  public final ImageView imgConfig;

  @NonNull
  public final ImageView imgLogoLogin;

  /**
   * Holds a binding object rather than a View. Its views are reached through this field's own
   * members.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodape;

  @NonNull
  public final TextInputLayout tilSenha;

  @NonNull
  public final TextInputLayout tilUsuario;

  @NonNull
  public final TextView tvLabelConexao;

  /**
   * Private, so only bind creates instances, and it does so after every view and the nested
   * binding exist.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btLogin,
      @NonNull CardView btnConfiguracao, @NonNull AppCompatSpinner comboConexao,
      @NonNull TextInputEditText editLogin, @NonNull TextInputEditText editSenha,
      @NonNull ImageView imgConfig, @NonNull ImageView imgLogoLogin,
      @NonNull IncludeRodapeBinding includeRodape, @NonNull TextInputLayout tilSenha,
      @NonNull TextInputLayout tilUsuario, @NonNull TextView tvLabelConexao) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btnConfiguracao = btnConfiguracao;
    this.comboConexao = comboConexao;
    this.editLogin = editLogin;
    this.editSenha = editSenha;
    this.imgConfig = imgConfig;
    this.imgLogoLogin = imgLogoLogin;
    this.includeRodape = includeRodape;
    this.tilSenha = tilSenha;
    this.tilUsuario = tilUsuario;
    this.tvLabelConexao = tvLabelConexao;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ScrollView root for bind. A given
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, since addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id, for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null. If both editSenha and tilUsuario were
    // absent, editSenha would be the one reported.
    missingId: {
      id = R.id.btLogin;
      MaterialButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btnConfiguracao;
      CardView btnConfiguracao = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguracao == null) {
        break missingId;
      }

      id = R.id.comboConexao;
      // The assignment casts to AppCompatSpinner. Another view class with this id throws
      // ClassCastException rather than taking the missing-view path. This method sets no adapter.
      AppCompatSpinner comboConexao = ViewBindings.findChildViewById(rootView, id);
      if (comboConexao == null) {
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

      id = R.id.imgConfig;
      ImageView imgConfig = ViewBindings.findChildViewById(rootView, id);
      if (imgConfig == null) {
        break missingId;
      }

      id = R.id.imgLogoLogin;
      ImageView imgLogoLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoLogin == null) {
        break missingId;
      }

      id = R.id.includeRodape;
      // Kept as a plain View because it is not stored directly but converted into a nested binding
      // on the following line.
      View includeRodape = ViewBindings.findChildViewById(rootView, id);
      if (includeRodape == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before tilSenha and the
      // remaining ids are looked up. It replaces the raw view in the constructor call.
      IncludeRodapeBinding binding_includeRodape = IncludeRodapeBinding.bind(includeRodape);

      id = R.id.tilSenha;
      TextInputLayout tilSenha = ViewBindings.findChildViewById(rootView, id);
      if (tilSenha == null) {
        break missingId;
      }

      id = R.id.tilUsuario;
      TextInputLayout tilUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tilUsuario == null) {
        break missingId;
      }

      id = R.id.tvLabelConexao;
      TextView tvLabelConexao = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelConexao == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the root to be a ScrollView
      // and throws ClassCastException otherwise.
      return new ActivityLoginBinding((ScrollView) rootView, btLogin, btnConfiguracao, comboConexao,
          editLogin, editSenha, imgConfig, imgLogoLogin, binding_includeRodape, tilSenha, tilUsuario,
          tvLabelConexao);
    }
    // id still holds the id whose lookup returned null. getResourceName gives its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
