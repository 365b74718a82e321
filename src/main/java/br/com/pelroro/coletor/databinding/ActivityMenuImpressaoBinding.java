/*
 * Holds direct references to the views of the activity_menu_impressao layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves every required child by id in a fixed order and stops at the first one it
 * cannot find. A successful bind hands all references to the private constructor, so an instance
 * always has every field set and none of them changes afterwards. The footer include is wrapped in
 * its own IncludeRodapeBinding before construction.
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
 * The constructor is private, so instances come only from bind; both inflate overloads also end in
 * bind.
 */
public final class ActivityMenuImpressaoBinding implements ViewBinding {
  /**
   * This is the view passed to bind, exposed through getRoot. It is cast to ConstraintLayout only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five cards and the five images pair up by suffix: CXPicking, Embalagem, Expedicao, Kanban
   * and Logimat. bind looks up all cards first, then the grid, then all images.
   */
  @NonNull
  public final CardView cardEtiquetaCXPicking;

  @NonNull
  public final CardView cardEtiquetaEmbalagem;

  @NonNull
  public final CardView cardEtiquetaExpedicao;

  @NonNull
  public final CardView cardEtiquetaKanban;

  @NonNull
  public final CardView cardEtiquetaLogimat;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView imgEtiquetaCXPicking;

  @NonNull
  public final ImageView imgEtiquetaEmbalagem;

  @NonNull
  public final ImageView imgEtiquetaExpedicao;

  @NonNull
  public final ImageView imgEtiquetaKanban;

  @NonNull
  public final ImageView imgEtiquetaLogimat;

  /**
   * The footer is typed as its nested binding rather than as a View, so the footer's own children
   * are reached through this field.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodapeMenu;

  @NonNull
  public final TextView tvNomeModulo;

  @NonNull
  public final TextView tvTituloModulo;

  @NonNull
  public final View viewHeader;

  /**
   * The constructor only stores references that bind has already resolved and checks nothing
   * itself. The non-null guarantee on every field therefore rests on bind.
   */
  private ActivityMenuImpressaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardEtiquetaCXPicking, @NonNull CardView cardEtiquetaEmbalagem,
      @NonNull CardView cardEtiquetaExpedicao, @NonNull CardView cardEtiquetaKanban,
      @NonNull CardView cardEtiquetaLogimat, @NonNull GridLayout gridLayout,
      @NonNull ImageView imgEtiquetaCXPicking, @NonNull ImageView imgEtiquetaEmbalagem,
      @NonNull ImageView imgEtiquetaExpedicao, @NonNull ImageView imgEtiquetaKanban,
      @NonNull ImageView imgEtiquetaLogimat, @NonNull IncludeRodapeBinding includeRodapeMenu,
      @NonNull TextView tvNomeModulo, @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardEtiquetaCXPicking = cardEtiquetaCXPicking;
    this.cardEtiquetaEmbalagem = cardEtiquetaEmbalagem;
    this.cardEtiquetaExpedicao = cardEtiquetaExpedicao;
    this.cardEtiquetaKanban = cardEtiquetaKanban;
    this.cardEtiquetaLogimat = cardEtiquetaLogimat;
    this.gridLayout = gridLayout;
    this.imgEtiquetaCXPicking = imgEtiquetaCXPicking;
    this.imgEtiquetaEmbalagem = imgEtiquetaEmbalagem;
    this.imgEtiquetaExpedicao = imgEtiquetaExpedicao;
    this.imgEtiquetaKanban = imgEtiquetaKanban;
    this.imgEtiquetaLogimat = imgEtiquetaLogimat;
    this.includeRodapeMenu = includeRodapeMenu;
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
  public static ActivityMenuImpressaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuImpressaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but the inflater is never allowed to
    // attach. With attach set it would return the parent instead of the layout root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_menu_impressao, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuImpressaoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Worked example: if cardEtiquetaLogimat is absent, the four earlier card lookups succeed. id
    // then holds R.id.cardEtiquetaLogimat at the break, no later lookup runs, and the exception
    // names that view.
    missingId: {
      id = R.id.cardEtiquetaCXPicking;
      CardView cardEtiquetaCXPicking = ViewBindings.findChildViewById(rootView, id);
      if (cardEtiquetaCXPicking == null) {
        break missingId;
      }

      id = R.id.cardEtiquetaEmbalagem;
      CardView cardEtiquetaEmbalagem = ViewBindings.findChildViewById(rootView, id);
      if (cardEtiquetaEmbalagem == null) {
        break missingId;
      }

      id = R.id.cardEtiquetaExpedicao;
      CardView cardEtiquetaExpedicao = ViewBindings.findChildViewById(rootView, id);
      if (cardEtiquetaExpedicao == null) {
        break missingId;
      }

      id = R.id.cardEtiquetaKanban;
      CardView cardEtiquetaKanban = ViewBindings.findChildViewById(rootView, id);
      if (cardEtiquetaKanban == null) {
        break missingId;
      }

      id = R.id.cardEtiquetaLogimat;
      CardView cardEtiquetaLogimat = ViewBindings.findChildViewById(rootView, id);
      if (cardEtiquetaLogimat == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.imgEtiquetaCXPicking;
      ImageView imgEtiquetaCXPicking = ViewBindings.findChildViewById(rootView, id);
      if (imgEtiquetaCXPicking == null) {
        break missingId;
      }

      id = R.id.imgEtiquetaEmbalagem;
      ImageView imgEtiquetaEmbalagem = ViewBindings.findChildViewById(rootView, id);
      if (imgEtiquetaEmbalagem == null) {
        break missingId;
      }

      id = R.id.imgEtiquetaExpedicao;
      ImageView imgEtiquetaExpedicao = ViewBindings.findChildViewById(rootView, id);
      if (imgEtiquetaExpedicao == null) {
        break missingId;
      }

      id = R.id.imgEtiquetaKanban;
      ImageView imgEtiquetaKanban = ViewBindings.findChildViewById(rootView, id);
      if (imgEtiquetaKanban == null) {
        break missingId;
      }

      id = R.id.imgEtiquetaLogimat;
      ImageView imgEtiquetaLogimat = ViewBindings.findChildViewById(rootView, id);
      if (imgEtiquetaLogimat == null) {
        break missingId;
      }

      // The include is first found as a plain View; IncludeRodapeBinding.bind then resolves its
      // children. The wrapped result, not this View, goes into the constructor.
      id = R.id.includeRodapeMenu;
      View includeRodapeMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeRodapeMenu == null) {
        break missingId;
      }
      IncludeRodapeBinding binding_includeRodapeMenu = IncludeRodapeBinding.bind(includeRodapeMenu);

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

      // If the root is not a ConstraintLayout, the cast fails here with a ClassCastException
      // rather than the missing-view message.
      return new ActivityMenuImpressaoBinding((ConstraintLayout) rootView, cardEtiquetaCXPicking,
          cardEtiquetaEmbalagem, cardEtiquetaExpedicao, cardEtiquetaKanban, cardEtiquetaLogimat,
          gridLayout, imgEtiquetaCXPicking, imgEtiquetaEmbalagem, imgEtiquetaExpedicao,
          imgEtiquetaKanban, imgEtiquetaLogimat, binding_includeRodapeMenu, tvNomeModulo,
          tvTituloModulo, viewHeader);
    }
    // This line is reached only through a break. At that point id is the one assigned just before
    // the failed lookup, and getResourceName turns it into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
