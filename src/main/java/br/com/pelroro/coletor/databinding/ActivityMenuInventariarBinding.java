/*
 * Binds the activity_menu_inventariar layout: two cards, each with an image, plus a grid, a header
 * view, two title texts and a footer include. The inflate overloads create the tree and delegate
 * to bind. bind checks each required id in turn and either builds a fully populated instance or
 * throws for the first id it cannot find. All fields are final and set once, so a held instance
 * keeps pointing at the same views for as long as that tree is used.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class ActivityMenuInventariarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardInventariar;

  @NonNull
  public final CardView cardLiberarMovimentacao;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * This nested binding wraps the footer include, whose children are resolved by
   * IncludeRodapeBinding.bind rather than here.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodapeMenu;

  @NonNull
  public final ImageView ivInventariar;

  @NonNull
  public final ImageView ivLiberarMovimentacao;

  @NonNull
  public final TextView tvNomeModulo;

  @NonNull
  public final TextView tvTituloModulo;

  @NonNull
  public final View viewHeader;

  /**
   * The constructor assigns fields in parameter order. bind must pass the arguments in that same
   * order, since several parameters share a type and a swap would still compile.
   */
  private ActivityMenuInventariarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardInventariar, @NonNull CardView cardLiberarMovimentacao,
      @NonNull GridLayout gridLayout, @NonNull IncludeRodapeBinding includeRodapeMenu,
      @NonNull ImageView ivInventariar, @NonNull ImageView ivLiberarMovimentacao,
      @NonNull TextView tvNomeModulo, @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardInventariar = cardInventariar;
    this.cardLiberarMovimentacao = cardLiberarMovimentacao;
    this.gridLayout = gridLayout;
    this.includeRodapeMenu = includeRodapeMenu;
    this.ivInventariar = ivInventariar;
    this.ivLiberarMovimentacao = ivLiberarMovimentacao;
    this.tvNomeModulo = tvNomeModulo;
    this.tvTituloModulo = tvTituloModulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuInventariarBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuInventariarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the returned view is always the layout root;
    // attaching through the inflater would hand back the parent.
    View root = inflater.inflate(R.layout.activity_menu_inventariar, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuInventariarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Worked example: if ivInventariar is missing, the cards, grid and footer resolve first. id
    // then equals R.id.ivInventariar when the break jumps past the return, and that name appears
    // in the exception.
    missingId: {
      id = R.id.cardInventariar;
      CardView cardInventariar = ViewBindings.findChildViewById(rootView, id);
      if (cardInventariar == null) {
        break missingId;
      }

      id = R.id.cardLiberarMovimentacao;
      CardView cardLiberarMovimentacao = ViewBindings.findChildViewById(rootView, id);
      if (cardLiberarMovimentacao == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // The footer resolves only after the grid. A missing footer is reported before any missing
      // image, even though the image fields are declared after it.
      id = R.id.includeRodapeMenu;
      View includeRodapeMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeRodapeMenu == null) {
        break missingId;
      }
      IncludeRodapeBinding binding_includeRodapeMenu = IncludeRodapeBinding.bind(includeRodapeMenu);

      id = R.id.ivInventariar;
      ImageView ivInventariar = ViewBindings.findChildViewById(rootView, id);
      if (ivInventariar == null) {
        break missingId;
      }

      id = R.id.ivLiberarMovimentacao;
      ImageView ivLiberarMovimentacao = ViewBindings.findChildViewById(rootView, id);
      if (ivLiberarMovimentacao == null) {
        break missingId;
      }

      id = R.id.tvNomeModulo;
      TextView tvNomeModulo = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeModulo == null) {
        break missingId;
      }

      id = R.id.tvTituloModulo;
      TextView tvTituloModulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloModulo == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups pass.
      return new ActivityMenuInventariarBinding((ConstraintLayout) rootView, cardInventariar,
          cardLiberarMovimentacao, gridLayout, binding_includeRodapeMenu, ivInventariar,
          ivLiberarMovimentacao, tvNomeModulo, tvTituloModulo, viewHeader);
    }
    // id still holds the failing lookup's value here, because each block assigns id before
    // searching and leaves it unchanged when it breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
