/*
 * Gives typed access to the views of the activity_configura_conexao layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds each required child in a fixed order and binds
 * the included footer through IncludeRodapeBinding before it builds the object. It throws as soon
 * as one child is absent, so an instance only exists with every field filled and getRoot returning
 * the ConstraintLayout that holds them.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityConfiguraConexaoBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot. bind casts it, so a root of any
   * other type fails with ClassCastException instead of producing an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAdicionar;

  @NonNull
  public final CardView cardForm;

  @NonNull
  public final TextInputEditText edtApelido;

  @NonNull
  public final TextInputEditText edtUrl;

  /**
   * This is not a view but the binding of the included footer layout, so the footer's widgets are
   * reached one level down, through that object's own fields or its getRoot.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodape;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLabelLista;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind, which has already found every argument before it
   * calls this.
   */
  private ActivityConfiguraConexaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAdicionar, @NonNull CardView cardForm,
      @NonNull TextInputEditText edtApelido, @NonNull TextInputEditText edtUrl,
      @NonNull IncludeRodapeBinding includeRodape, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvLabelLista, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btAdicionar = btAdicionar;
    this.cardForm = cardForm;
    this.edtApelido = edtApelido;
    this.edtUrl = edtUrl;
    this.includeRodape = includeRodape;
    this.recyclerView = recyclerView;
    this.tvLabelLista = tvLabelLista;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to anything and its layout_ attributes
   * have no container to resolve against.
   */
  @NonNull
  public static ActivityConfiguraConexaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguraConexaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent then only supplies
    // layout params, and inflate returns the layout's own root rather than the parent, which is
    // what bind needs to search from.
    View root = inflater.inflate(R.layout.activity_configura_conexao, parent, false);
    // A true attachToParent requires a non-null parent. The one-argument overload always passes
    // false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguraConexaoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both cardForm and edtUrl are
      // absent, btAdicionar passes, cardForm breaks out first, and edtUrl is never looked up.
      id = R.id.btAdicionar;
      MaterialButton btAdicionar = ViewBindings.findChildViewById(rootView, id);
      if (btAdicionar == null) {
        break missingId;
      }

      id = R.id.cardForm;
      CardView cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.edtApelido;
      TextInputEditText edtApelido = ViewBindings.findChildViewById(rootView, id);
      if (edtApelido == null) {
        break missingId;
      }

      id = R.id.edtUrl;
      TextInputEditText edtUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtUrl == null) {
        break missingId;
      }

      id = R.id.includeRodape;
      View includeRodape = ViewBindings.findChildViewById(rootView, id);
      if (includeRodape == null) {
        break missingId;
      }
      // The footer binding is built as soon as its container is found, so any exception it raises
      // propagates before recyclerView and the later views are checked.
      IncludeRodapeBinding binding_includeRodape = IncludeRodapeBinding.bind(includeRodape);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLabelLista;
      TextView tvLabelLista = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLista == null) {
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

      // Reached only after all nine lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new ActivityConfiguraConexaoBinding((ConstraintLayout) rootView, btAdicionar, cardForm,
          edtApelido, edtUrl, binding_includeRodape, recyclerView, tvLabelLista, tvTitulo,
          viewHeader);
    }
    // id still holds the lookup that failed. getResourceName turns it into a name of the form
    // package:id/entry, ending for example in id/cardForm, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
