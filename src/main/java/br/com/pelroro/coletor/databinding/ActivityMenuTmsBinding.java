/*
 * Gives typed access to the views of the activity_menu_tms layout so callers never look them up by
 * id themselves. Callers start with one of the inflate methods, which inflate the layout and hand
 * its root to bind, or they call bind directly on a root inflated elsewhere. bind looks up each
 * required id in a fixed order and binds the included footer through its own binding class. It
 * builds an instance only after every view is found, and otherwise throws with the first missing
 * id. Callers then read the views through the public final fields and getRoot.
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
 * Only bind calls the private constructor, so every instance holds non-null views that were all
 * found under the same root.
 */
public final class ActivityMenuTmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardConferenciaEmbarque;

  @NonNull
  public final CardView cardEnderecar;

  @NonNull
  public final CardView cardPreConferencia;

  @NonNull
  public final CardView cardRemoverDocumento;

  @NonNull
  public final CardView cardSeparar;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Held as a nested binding rather than a raw View, so the footer's own children are reached
   * through this object.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodapeMenu;

  @NonNull
  public final TextView tvNomeModulo;

  @NonNull
  public final TextView tvTituloModulo;

  @NonNull
  public final View viewHeader;

  private ActivityMenuTmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardConferenciaEmbarque, @NonNull CardView cardEnderecar,
      @NonNull CardView cardPreConferencia, @NonNull CardView cardRemoverDocumento,
      @NonNull CardView cardSeparar, @NonNull GridLayout gridLayout,
      @NonNull IncludeRodapeBinding includeRodapeMenu, @NonNull TextView tvNomeModulo,
      @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardConferenciaEmbarque = cardConferenciaEmbarque;
    this.cardEnderecar = cardEnderecar;
    this.cardPreConferencia = cardPreConferencia;
    this.cardRemoverDocumento = cardRemoverDocumento;
    this.cardSeparar = cardSeparar;
    this.gridLayout = gridLayout;
    this.includeRodapeMenu = includeRodapeMenu;
    this.tvNomeModulo = tvNomeModulo;
    this.tvTituloModulo = tvTituloModulo;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuTmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuTmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attachment stays
    // false here and is done by hand below, because inflating with attach set would return the
    // parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.activity_menu_tms, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuTmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id just tried. Reaching the return inside means every view was found.
    missingId: {
      // The id is assigned before each lookup so that after a break it names the view that was
      // missing. If several are missing, the first one in this order is reported.
      id = R.id.cardConferenciaEmbarque;
      CardView cardConferenciaEmbarque = ViewBindings.findChildViewById(rootView, id);
      if (cardConferenciaEmbarque == null) {
        break missingId;
      }

      id = R.id.cardEnderecar;
      CardView cardEnderecar = ViewBindings.findChildViewById(rootView, id);
      if (cardEnderecar == null) {
        break missingId;
      }

      id = R.id.cardPreConferencia;
      CardView cardPreConferencia = ViewBindings.findChildViewById(rootView, id);
      if (cardPreConferencia == null) {
        break missingId;
      }

      id = R.id.cardRemoverDocumento;
      CardView cardRemoverDocumento = ViewBindings.findChildViewById(rootView, id);
      if (cardRemoverDocumento == null) {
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

      id = R.id.includeRodapeMenu;
      View includeRodapeMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeRodapeMenu == null) {
        break missingId;
      }
      // The footer root found above is bound right away, before the ids that follow it here are
      // checked.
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

      // The cast assumes the layout's root is a ConstraintLayout, and it runs only after every
      // lookup has passed.
      return new ActivityMenuTmsBinding((ConstraintLayout) rootView, cardConferenciaEmbarque,
          cardEnderecar, cardPreConferencia, cardRemoverDocumento, cardSeparar, gridLayout,
          binding_includeRodapeMenu, tvNomeModulo, tvTituloModulo, viewHeader);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message, such as
    // br.com.pelroro.coletor:id/cardEnderecar when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
