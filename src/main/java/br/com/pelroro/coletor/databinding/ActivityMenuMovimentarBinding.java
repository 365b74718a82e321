/*
 * Binds the activity_menu_movimentar layout, whose menu is seven cards in a grid with no image
 * fields, plus header views and a footer include. The inflate overloads produce the view tree and
 * pass its root to bind. bind looks up each required id in a fixed sequence; one null result stops
 * the sequence and raises an exception naming that id. Otherwise bind passes all twelve child
 * references and the root to the private constructor, so every field of a returned instance is set
 * and final.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * The constructor is private, so bind is the only way in; inflate just creates the tree first.
 */
public final class ActivityMenuMovimentarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven cards are looked up in the order declared here, Empilhadeira through Ressuprimento.
   * An absence earlier in the list hides any later one until it is fixed.
   */
  @NonNull
  public final CardView cardEmpilhadeira;

  @NonNull
  public final CardView cardLiberarMovimentacao;

  @NonNull
  public final CardView cardMoverLote;

  @NonNull
  public final CardView cardMoverPosicao;

  @NonNull
  public final CardView cardMoverProduto;

  @NonNull
  public final CardView cardReposicao;

  @NonNull
  public final CardView cardRessuprimento;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Holding the footer as a nested binding means its inner views are reached through this field,
   * not as direct members of this class.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodapeMenu;

  @NonNull
  public final TextView tvNomeModulo;

  @NonNull
  public final TextView tvTituloModulo;

  @NonNull
  public final View viewHeader;

  private ActivityMenuMovimentarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardEmpilhadeira, @NonNull CardView cardLiberarMovimentacao,
      @NonNull CardView cardMoverLote, @NonNull CardView cardMoverPosicao,
      @NonNull CardView cardMoverProduto, @NonNull CardView cardReposicao,
      @NonNull CardView cardRessuprimento, @NonNull GridLayout gridLayout,
      @NonNull IncludeRodapeBinding includeRodapeMenu, @NonNull TextView tvNomeModulo,
      @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardEmpilhadeira = cardEmpilhadeira;
    this.cardLiberarMovimentacao = cardLiberarMovimentacao;
    this.cardMoverLote = cardMoverLote;
    this.cardMoverPosicao = cardMoverPosicao;
    this.cardMoverProduto = cardMoverProduto;
    this.cardReposicao = cardReposicao;
    this.cardRessuprimento = cardRessuprimento;
    this.gridLayout = gridLayout;
    this.includeRodapeMenu = includeRodapeMenu;
    this.tvNomeModulo = tvNomeModulo;
    this.tvTituloModulo = tvTituloModulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the root given to bind, already typed as ConstraintLayout for callers.
    return rootView;
  }

  @NonNull
  public static ActivityMenuMovimentarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root unattached and without a parent container during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuMovimentarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value passed to bind is always the layout root, whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.activity_menu_movimentar, parent, false);
    // When attaching, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuMovimentarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Worked example: if cardMoverPosicao is absent, cardEmpilhadeira, cardLiberarMovimentacao and
    // cardMoverLote resolve. id is then set to R.id.cardMoverPosicao, the lookup returns null, and
    // control leaves the block with that id.
    missingId: {
      id = R.id.cardEmpilhadeira;
      CardView cardEmpilhadeira = ViewBindings.findChildViewById(rootView, id);
      if (cardEmpilhadeira == null) {
        break missingId;
      }

      id = R.id.cardLiberarMovimentacao;
      CardView cardLiberarMovimentacao = ViewBindings.findChildViewById(rootView, id);
      if (cardLiberarMovimentacao == null) {
        break missingId;
      }

      id = R.id.cardMoverLote;
      CardView cardMoverLote = ViewBindings.findChildViewById(rootView, id);
      if (cardMoverLote == null) {
        break missingId;
      }

      id = R.id.cardMoverPosicao;
      CardView cardMoverPosicao = ViewBindings.findChildViewById(rootView, id);
      if (cardMoverPosicao == null) {
        break missingId;
      }

      id = R.id.cardMoverProduto;
      CardView cardMoverProduto = ViewBindings.findChildViewById(rootView, id);
      if (cardMoverProduto == null) {
        break missingId;
      }

      id = R.id.cardReposicao;
      CardView cardReposicao = ViewBindings.findChildViewById(rootView, id);
      if (cardReposicao == null) {
        break missingId;
      }

      id = R.id.cardRessuprimento;
      CardView cardRessuprimento = ViewBindings.findChildViewById(rootView, id);
      if (cardRessuprimento == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // Only the include view's existence is checked here. What its own children require is
      // decided inside IncludeRodapeBinding.bind, and that runs before the remaining header
      // lookups.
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

      // The argument order must match the constructor's parameter order. The seven CardView
      // arguments share a type, so a swap would compile unnoticed.
      return new ActivityMenuMovimentarBinding((ConstraintLayout) rootView, cardEmpilhadeira,
          cardLiberarMovimentacao, cardMoverLote, cardMoverPosicao, cardMoverProduto, cardReposicao,
          cardRessuprimento, gridLayout, binding_includeRodapeMenu, tvNomeModulo, tvTituloModulo,
          viewHeader);
    }
    // Any break leads here, so the message always names the first missing view in lookup order,
    // not every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
