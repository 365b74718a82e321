/*
 * Binds the activity_menu_geral layout to typed fields. Under a ConstraintLayout root these are
 * seven cards, three text views, a LinearLayout header and a nested footer binding. Creation flows
 * through inflate, which builds the view tree and hands its root to bind, or starts at bind for a
 * tree that already exists. bind resolves each child by id in a fixed order. It returns an
 * instance only when all are present, so no public field is ever null, and otherwise throws naming
 * the first absent id.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ActivityMenuGeralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardConferir;

    @NonNull
    public final CardView cardConsultar;

    @NonNull
    public final CardView cardEnderecar;

    @NonNull
    public final CardView cardInventariar;

    @NonNull
    public final CardView cardMovimentar;

    @NonNull
    public final CardView cardSeparar;

    @NonNull
    public final CardView cardTMS;

    /**
     * Footer views are reached through this nested binding rather than through separate fields
     * here.
     */
    @NonNull
    public final IncludeRodapeBinding includeRodapeMenu;

    @NonNull
    public final TextView tvBemVindo;

    @NonNull
    public final TextView tvConexaoInfo;

    @NonNull
    public final TextView tvNomeUsuario;

    /**
     * Unlike the header field of a plain View type, this one is typed as LinearLayout, so the
     * layout's view with this id must be of that class.
     */
    @NonNull
    public final LinearLayout viewHeader;

    /**
     * Private, so objects exist only after bind has located every view.
     */
    private ActivityMenuGeralBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardConferir,
            @NonNull CardView cardConsultar, @NonNull CardView cardEnderecar, @NonNull CardView cardInventariar,
            @NonNull CardView cardMovimentar, @NonNull CardView cardSeparar, @NonNull CardView cardTMS,
            @NonNull IncludeRodapeBinding includeRodapeMenu, @NonNull TextView tvBemVindo,
            @NonNull TextView tvConexaoInfo, @NonNull TextView tvNomeUsuario, @NonNull LinearLayout viewHeader) {
        this.rootView = rootView;
        this.cardConferir = cardConferir;
        this.cardConsultar = cardConsultar;
        this.cardEnderecar = cardEnderecar;
        this.cardInventariar = cardInventariar;
        this.cardMovimentar = cardMovimentar;
        this.cardSeparar = cardSeparar;
        this.cardTMS = cardTMS;
        this.includeRodapeMenu = includeRodapeMenu;
        this.tvBemVindo = tvBemVindo;
        this.tvConexaoInfo = tvConexaoInfo;
        this.tvNomeUsuario = tvNomeUsuario;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: no parent for layout params and no attachment.
     */
    @NonNull
    public static ActivityMenuGeralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuGeralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false. Attaching through the inflater would make it
        // return the parent, but bind must receive the inflated root. Passing parent still gives
        // the root fitting layout params.
        View root = inflater.inflate(R.layout.activity_menu_geral, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuGeralBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with id set to that view's id.
        int id;
        // Lookups follow a fixed order, so only the first missing view in this order is ever
        // reported, and views after it are not searched.
        missingId: {
            id = R.id.cardConferir;
            CardView cardConferir = ViewBindings.findChildViewById(rootView, id);
            if (cardConferir == null) {
                break missingId;
            }

            id = R.id.cardConsultar;
            CardView cardConsultar = ViewBindings.findChildViewById(rootView, id);
            if (cardConsultar == null) {
                break missingId;
            }

            id = R.id.cardEnderecar;
            CardView cardEnderecar = ViewBindings.findChildViewById(rootView, id);
            if (cardEnderecar == null) {
                break missingId;
            }

            id = R.id.cardInventariar;
            CardView cardInventariar = ViewBindings.findChildViewById(rootView, id);
            if (cardInventariar == null) {
                break missingId;
            }

            id = R.id.cardMovimentar;
            CardView cardMovimentar = ViewBindings.findChildViewById(rootView, id);
            if (cardMovimentar == null) {
                break missingId;
            }

            id = R.id.cardSeparar;
            CardView cardSeparar = ViewBindings.findChildViewById(rootView, id);
            if (cardSeparar == null) {
                break missingId;
            }

            id = R.id.cardTMS;
            CardView cardTMS = ViewBindings.findChildViewById(rootView, id);
            if (cardTMS == null) {
                break missingId;
            }

            id = R.id.includeRodapeMenu;
            // Found as a plain View because it is the root of an included layout, then wrapped by
            // the footer binding before the later lookups.
            View includeRodapeMenu = ViewBindings.findChildViewById(rootView, id);
            if (includeRodapeMenu == null) {
                break missingId;
            }
            IncludeRodapeBinding binding_includeRodapeMenu = IncludeRodapeBinding.bind(includeRodapeMenu);

            id = R.id.tvBemVindo;
            TextView tvBemVindo = ViewBindings.findChildViewById(rootView, id);
            if (tvBemVindo == null) {
                break missingId;
            }

            id = R.id.tvConexaoInfo;
            TextView tvConexaoInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvConexaoInfo == null) {
                break missingId;
            }

            id = R.id.tvNomeUsuario;
            TextView tvNomeUsuario = ViewBindings.findChildViewById(rootView, id);
            if (tvNomeUsuario == null) {
                break missingId;
            }

            id = R.id.viewHeader;
            // The generic lookup casts to LinearLayout at this assignment. A view of another class
            // with this id throws ClassCastException here, not the missing-view error.
            LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // The root given to bind must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new ActivityMenuGeralBinding((ConstraintLayout) rootView, cardConferir, cardConsultar, cardEnderecar,
                    cardInventariar, cardMovimentar, cardSeparar, cardTMS, binding_includeRodapeMenu, tvBemVindo,
                    tvConexaoInfo, tvNomeUsuario, viewHeader);
        }
        // Runs only after a break. If cardTMS is the first missing view, id holds R.id.cardTMS and
        // the message ends with a name like package:id/cardTMS.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
