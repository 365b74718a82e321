/*
 * Holds typed references to the views of the activity_menu_conferir layout under a
 * ConstraintLayout root: four cards, two text views, a header view and a nested footer binding.
 * Callers either inflate the layout, which then hands the new root to bind, or call bind on a view
 * that is already inflated. bind looks up each required child by id and builds an instance only
 * after all of them are found, so every public field is non-null once the object exists.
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

public final class ActivityMenuConferirBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardCiclica;

    @NonNull
    public final CardView cardEntrada;

    @NonNull
    public final CardView cardMontarPalete;

    @NonNull
    public final CardView cardRetorno;

    /**
     * The included footer is exposed as its own binding rather than as a raw view, so its children
     * are reached through this nested object.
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
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private ActivityMenuConferirBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardCiclica,
            @NonNull CardView cardEntrada, @NonNull CardView cardMontarPalete, @NonNull CardView cardRetorno,
            @NonNull IncludeRodapeBinding includeRodapeMenu, @NonNull TextView tvNomeModulo,
            @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.cardCiclica = cardCiclica;
        this.cardEntrada = cardEntrada;
        this.cardMontarPalete = cardMontarPalete;
        this.cardRetorno = cardRetorno;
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
     * Inflates with no parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityMenuConferirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuConferirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches by hand below. With true, LayoutInflater returns the parent
        // instead of the inflated view, and bind needs the layout's own root. Passing parent still
        // lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.activity_menu_conferir, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuConferirBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with id set to that view's id.
        int id;
        // The lookups run in a fixed order, so when several views are missing only the first one
        // in this order is reported.
        missingId: {
            id = R.id.cardCiclica;
            CardView cardCiclica = ViewBindings.findChildViewById(rootView, id);
            if (cardCiclica == null) {
                break missingId;
            }

            id = R.id.cardEntrada;
            CardView cardEntrada = ViewBindings.findChildViewById(rootView, id);
            if (cardEntrada == null) {
                break missingId;
            }

            id = R.id.cardMontarPalete;
            CardView cardMontarPalete = ViewBindings.findChildViewById(rootView, id);
            if (cardMontarPalete == null) {
                break missingId;
            }

            id = R.id.cardRetorno;
            CardView cardRetorno = ViewBindings.findChildViewById(rootView, id);
            if (cardRetorno == null) {
                break missingId;
            }

            id = R.id.includeRodapeMenu;
            // Looked up as a plain View because it is the root of an included layout. It is then
            // wrapped by the footer binding before the remaining lookups continue.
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

            // The cast requires the view passed to bind to be a ConstraintLayout. Any other root
            // type throws ClassCastException here.
            return new ActivityMenuConferirBinding((ConstraintLayout) rootView, cardCiclica, cardEntrada,
                    cardMontarPalete, cardRetorno, binding_includeRodapeMenu, tvNomeModulo, tvTituloModulo, viewHeader);
        }
        // Reached only through a break. For example, if cardEntrada is absent, id still holds
        // R.id.cardEntrada and the message ends with its resource name in the form
        // package:id/cardEntrada.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
