/*
 * Gives typed access to the views of the activity_menu_enderecar layout under a ConstraintLayout
 * root: two cards, a GridLayout, two text views, a header view and a nested footer binding.
 * inflate builds the tree and passes its root to bind, which can also be called directly on an
 * existing tree. bind searches for each required child by id and constructs an instance only after
 * all are found. Otherwise it throws with the first missing id's resource name.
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

public final class ActivityMenuEnderecarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardEnderecarPalete;

    @NonNull
    public final CardView cardEnderecarProduto;

    @NonNull
    public final GridLayout gridLayout;

    /**
     * Holds the footer's own binding, so its inner views are reached through it.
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
     * Kept private so that only bind, after checking each view, can create instances.
     */
    private ActivityMenuEnderecarBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardEnderecarPalete,
            @NonNull CardView cardEnderecarProduto, @NonNull GridLayout gridLayout,
            @NonNull IncludeRodapeBinding includeRodapeMenu, @NonNull TextView tvNomeModulo,
            @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.cardEnderecarPalete = cardEnderecarPalete;
        this.cardEnderecarProduto = cardEnderecarProduto;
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

    /**
     * Inflates detached: null parent, no attachment.
     */
    @NonNull
    public static ActivityMenuEnderecarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuEnderecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed so the inflater returns the inflated root and not the parent,
        // which bind requires. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_menu_enderecar, parent, false);
        // A null parent combined with attachToParent true fails at addView, so callers must supply
        // a parent when asking to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuEnderecarBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with id set to that view's id.
        int id;
        // The checks follow a fixed order, so if both cards are missing only cardEnderecarPalete
        // is reported.
        missingId: {
            id = R.id.cardEnderecarPalete;
            CardView cardEnderecarPalete = ViewBindings.findChildViewById(rootView, id);
            if (cardEnderecarPalete == null) {
                break missingId;
            }

            id = R.id.cardEnderecarProduto;
            CardView cardEnderecarProduto = ViewBindings.findChildViewById(rootView, id);
            if (cardEnderecarProduto == null) {
                break missingId;
            }

            id = R.id.gridLayout;
            // If the view with this id is not a GridLayout, this assignment throws
            // ClassCastException instead of breaking out.
            GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.includeRodapeMenu;
            // Taken as a plain View because it is an included layout's root, then wrapped by the
            // footer binding.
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

            // The root passed to bind must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new ActivityMenuEnderecarBinding((ConstraintLayout) rootView, cardEnderecarPalete,
                    cardEnderecarProduto, gridLayout, binding_includeRodapeMenu, tvNomeModulo, tvTituloModulo,
                    viewHeader);
        }
        // Reached only via a break. If tvTituloModulo is missing, id holds R.id.tvTituloModulo and
        // the message ends with a name such as package:id/tvTituloModulo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
