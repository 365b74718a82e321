/*
 * Gives typed access to the views of the activity_configuracao layout: two cards, a title and
 * subtitle, a header view and an included footer. inflate builds the tree from the layout resource
 * and passes its root to bind. bind looks up each child in a fixed order and binds the footer
 * through IncludeRodapeBinding. It either builds an instance with all fields set or throws naming
 * the first absent id.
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

public final class ActivityConfiguracaoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to ConstraintLayout, so a root of another type cannot produce
   * an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardConexao;

  @NonNull
  public final CardView cardUpdate;

  /**
   * A nested binding for the included footer, not a view. The footer widgets are reached through
   * it.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodapeConfig;

  @NonNull
  public final TextView tvSubtituloConfig;

  @NonNull
  public final TextView tvTituloConfig;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances exist only after bind has found every view passed in.
   */
  private ActivityConfiguracaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardConexao, @NonNull CardView cardUpdate,
      @NonNull IncludeRodapeBinding includeRodapeConfig, @NonNull TextView tvSubtituloConfig,
      @NonNull TextView tvTituloConfig, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardConexao = cardConexao;
    this.cardUpdate = cardUpdate;
    this.includeRodapeConfig = includeRodapeConfig;
    this.tvSubtituloConfig = tvSubtituloConfig;
    this.tvTituloConfig = tvTituloConfig;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root stays unattached and its layout_ attributes go unresolved.
   */
  @NonNull
  public static ActivityConfiguracaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguracaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose. The parent, when given, only provides layout params, and the
    // returned root is the layout's own view, so bind searches this layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_configuracao, parent, false);
    // If attachToParent is true, the parent must be non-null. The one-argument form never sets it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguracaoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The first failed lookup ends the search. If cardUpdate and tvTituloConfig are both absent,
      // cardConexao passes and cardUpdate is the one reported.
      id = R.id.cardConexao;
      CardView cardConexao = ViewBindings.findChildViewById(rootView, id);
      if (cardConexao == null) {
        break missingId;
      }

      id = R.id.cardUpdate;
      CardView cardUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardUpdate == null) {
        break missingId;
      }

      id = R.id.includeRodapeConfig;
      View includeRodapeConfig = ViewBindings.findChildViewById(rootView, id);
      if (includeRodapeConfig == null) {
        break missingId;
      }
      // Built right after its container is found, so an exception from the footer binding
      // propagates before the text views are checked.
      IncludeRodapeBinding binding_includeRodapeConfig = IncludeRodapeBinding.bind(includeRodapeConfig);

      id = R.id.tvSubtituloConfig;
      TextView tvSubtituloConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtituloConfig == null) {
        break missingId;
      }

      id = R.id.tvTituloConfig;
      TextView tvTituloConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloConfig == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. The root must be a ConstraintLayout for
      // the cast.
      return new ActivityConfiguracaoBinding((ConstraintLayout) rootView, cardConexao, cardUpdate,
          binding_includeRodapeConfig, tvSubtituloConfig, tvTituloConfig, viewHeader);
    }
    // Resolves the failed id to a package:id/entry name, for example ending in id/cardUpdate, so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
