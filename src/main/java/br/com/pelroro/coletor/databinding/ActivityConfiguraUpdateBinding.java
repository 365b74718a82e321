/*
 * Gives typed access to the views of the activity_configura_update layout: a save card, a URL
 * field, two switches, a title, a header and an included footer. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind searches that root in a fixed order, binds
 * the footer through IncludeRodapeBinding, and either returns an instance with every field set or
 * throws naming the first view it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityConfiguraUpdateBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this field is reached only through getRoot and is
   * never null on a built instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnSalvar;

  @NonNull
  public final TextInputEditText etUrlUpdate;

  /**
   * Holds the footer's own binding rather than its container view, so the footer widgets are read
   * through this object.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodape;

  @NonNull
  public final SwitchMaterial switchImpressora;

  @NonNull
  public final SwitchMaterial switchWms;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityConfiguraUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnSalvar, @NonNull TextInputEditText etUrlUpdate,
      @NonNull IncludeRodapeBinding includeRodape, @NonNull SwitchMaterial switchImpressora,
      @NonNull SwitchMaterial switchWms, @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.etUrlUpdate = etUrlUpdate;
    this.includeRodape = includeRodape;
    this.switchImpressora = switchImpressora;
    this.switchWms = switchWms;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root is left detached and its layout_ attributes are not applied
   * against any container.
   */
  @NonNull
  public static ActivityConfiguraUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguraUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. A given parent only lends layout params, and the root
    // returned here is the layout's own, not the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_configura_update, parent, false);
    // A true attachToParent with a null parent is not valid input. The single-argument overload
    // always sends false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguraUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Checks run top to bottom, and the first failure wins. With etUrlUpdate and switchWms both
      // absent, btnSalvar passes, and only etUrlUpdate is reported.
      id = R.id.btnSalvar;
      CardView btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.etUrlUpdate;
      TextInputEditText etUrlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (etUrlUpdate == null) {
        break missingId;
      }

      id = R.id.includeRodape;
      View includeRodape = ViewBindings.findChildViewById(rootView, id);
      if (includeRodape == null) {
        break missingId;
      }
      // Binding the footer here means any exception from it surfaces before switchImpressora and
      // the later views are looked up.
      IncludeRodapeBinding binding_includeRodape = IncludeRodapeBinding.bind(includeRodape);

      id = R.id.switchImpressora;
      SwitchMaterial switchImpressora = ViewBindings.findChildViewById(rootView, id);
      if (switchImpressora == null) {
        break missingId;
      }

      id = R.id.switchWms;
      SwitchMaterial switchWms = ViewBindings.findChildViewById(rootView, id);
      if (switchWms == null) {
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

      // Reached only when all seven lookups have found their views. The cast fails unless the root
      // is a ConstraintLayout.
      return new ActivityConfiguraUpdateBinding((ConstraintLayout) rootView, btnSalvar, etUrlUpdate,
          binding_includeRodape, switchImpressora, switchWms, tvTitulo, viewHeader);
    }
    // id is left at the failed lookup and is resolved to a package:id/entry name, for example
    // ending in id/etUrlUpdate, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
