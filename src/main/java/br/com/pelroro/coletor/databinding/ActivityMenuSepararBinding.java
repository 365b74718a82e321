/*
 * Binds the activity_menu_separar layout, whose menu is five cards in a grid with no separate
 * image fields, plus header texts, a header view and a footer include. The inflate overloads
 * create the view tree and hand its root to bind. bind searches for each required id in
 * declaration order, stops at the first absent one and throws with its resource name. When all are
 * present, it builds one instance whose final fields keep those exact view references.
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
 * bind creates every instance, since the constructor is private.
 */
public final class ActivityMenuSepararBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cards Derrubada, DesbloquearDerrubada, DesbloquearSeparacao, SaidaRapida and Separar are
   * resolved in that order, before the grid.
   */
  @NonNull
  public final CardView cardDerrubada;

  @NonNull
  public final CardView cardDesbloquearDerrubada;

  @NonNull
  public final CardView cardDesbloquearSeparacao;

  @NonNull
  public final CardView cardSaidaRapida;

  @NonNull
  public final CardView cardSeparar;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * This field holds the footer's binding object, through which the footer's own children are
   * reached.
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
   * The constructor only stores the references. Parameter order must match the call in bind, where
   * five CardView arguments sit side by side.
   */
  private ActivityMenuSepararBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDerrubada, @NonNull CardView cardDesbloquearDerrubada,
      @NonNull CardView cardDesbloquearSeparacao, @NonNull CardView cardSaidaRapida,
      @NonNull CardView cardSeparar, @NonNull GridLayout gridLayout,
      @NonNull IncludeRodapeBinding includeRodapeMenu, @NonNull TextView tvNomeModulo,
      @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardDerrubada = cardDerrubada;
    this.cardDesbloquearDerrubada = cardDesbloquearDerrubada;
    this.cardDesbloquearSeparacao = cardDesbloquearSeparacao;
    this.cardSaidaRapida = cardSaidaRapida;
    this.cardSeparar = cardSeparar;
    this.gridLayout = gridLayout;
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
  public static ActivityMenuSepararBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuSepararBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the layout's own top view; the
    // optional attach follows separately.
    View root = inflater.inflate(R.layout.activity_menu_separar, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuSepararBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Worked example: with cardSaidaRapida missing, the three earlier cards resolve. id becomes
    // R.id.cardSaidaRapida, the null result breaks out of the block, and the exception names that
    // view.
    missingId: {
      id = R.id.cardDerrubada;
      CardView cardDerrubada = ViewBindings.findChildViewById(rootView, id);
      if (cardDerrubada == null) {
        break missingId;
      }

      id = R.id.cardDesbloquearDerrubada;
      CardView cardDesbloquearDerrubada = ViewBindings.findChildViewById(rootView, id);
      if (cardDesbloquearDerrubada == null) {
        break missingId;
      }

      id = R.id.cardDesbloquearSeparacao;
      CardView cardDesbloquearSeparacao = ViewBindings.findChildViewById(rootView, id);
      if (cardDesbloquearSeparacao == null) {
        break missingId;
      }

      id = R.id.cardSaidaRapida;
      CardView cardSaidaRapida = ViewBindings.findChildViewById(rootView, id);
      if (cardSaidaRapida == null) {
        break missingId;
      }

      id = R.id.cardSeparar;
      CardView cardSeparar = ViewBindings.findChildViewById(rootView, id);
      if (cardSeparar == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // The footer is found as a plain View, then wrapped by IncludeRodapeBinding.bind before the
      // title lookups continue.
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

      // The ConstraintLayout cast runs only once all ten lookups have returned views.
      return new ActivityMenuSepararBinding((ConstraintLayout) rootView, cardDerrubada,
          cardDesbloquearDerrubada, cardDesbloquearSeparacao, cardSaidaRapida, cardSeparar,
          gridLayout, binding_includeRodapeMenu, tvNomeModulo, tvTituloModulo, viewHeader);
    }
    // Control arrives here only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
