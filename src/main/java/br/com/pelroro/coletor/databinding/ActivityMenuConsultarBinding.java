/*
 * Binds the activity_menu_consultar layout to typed fields. Under a ConstraintLayout root these
 * are six cards, a GridLayout, two text views, a header view and a nested footer binding. The two
 * inflate overloads create the view tree and then call bind. bind can also be used alone on an
 * existing tree. It resolves every child by id in a fixed sequence and either returns a fully
 * populated instance or throws naming the first id it could not find. No field is ever null after
 * construction.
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

public final class ActivityMenuConsultarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardAuditar;

    @NonNull
    public final CardView cardImpressora;

    @NonNull
    public final CardView cardPosicao;

    @NonNull
    public final CardView cardProcurar;

    @NonNull
    public final CardView cardVerificar;

    @NonNull
    public final CardView cardVolume;

    /**
     * Typed as GridLayout, so the view carrying this id in the layout must be that class or a
     * subclass.
     */
    @NonNull
    public final GridLayout gridLayout;

    /**
     * Footer views are grouped in a separate binding object instead of being listed here one by
     * one.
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
     * Reachable only from bind, after every view has been found.
     */
    private ActivityMenuConsultarBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardAuditar,
            @NonNull CardView cardImpressora, @NonNull CardView cardPosicao, @NonNull CardView cardProcurar,
            @NonNull CardView cardVerificar, @NonNull CardView cardVolume, @NonNull GridLayout gridLayout,
            @NonNull IncludeRodapeBinding includeRodapeMenu, @NonNull TextView tvNomeModulo,
            @NonNull TextView tvTituloModulo, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.cardAuditar = cardAuditar;
        this.cardImpressora = cardImpressora;
        this.cardPosicao = cardPosicao;
        this.cardProcurar = cardProcurar;
        this.cardVerificar = cardVerificar;
        this.cardVolume = cardVolume;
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
     * Shortcut for a detached root: no parent is used for layout params and nothing is attached.
     */
    @NonNull
    public static ActivityMenuConsultarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuConsultarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. When attaching, it would return the parent
        // rather than the new view, and bind must receive the layout's own root. The parent is
        // still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.activity_menu_consultar, parent, false);
        // When attachToParent is true, parent must not be null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuConsultarBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with id set to that view's id.
        int id;
        // Each lookup writes its id before searching, so on a break the id names the view that
        // failed, and views later in the sequence are never checked.
        missingId: {
            id = R.id.cardAuditar;
            CardView cardAuditar = ViewBindings.findChildViewById(rootView, id);
            if (cardAuditar == null) {
                break missingId;
            }

            id = R.id.cardImpressora;
            CardView cardImpressora = ViewBindings.findChildViewById(rootView, id);
            if (cardImpressora == null) {
                break missingId;
            }

            id = R.id.cardPosicao;
            CardView cardPosicao = ViewBindings.findChildViewById(rootView, id);
            if (cardPosicao == null) {
                break missingId;
            }

            id = R.id.cardProcurar;
            CardView cardProcurar = ViewBindings.findChildViewById(rootView, id);
            if (cardProcurar == null) {
                break missingId;
            }

            id = R.id.cardVerificar;
            CardView cardVerificar = ViewBindings.findChildViewById(rootView, id);
            if (cardVerificar == null) {
                break missingId;
            }

            id = R.id.cardVolume;
            CardView cardVolume = ViewBindings.findChildViewById(rootView, id);
            if (cardVolume == null) {
                break missingId;
            }

            id = R.id.gridLayout;
            // The generic lookup returns whatever view has this id. If it is not a GridLayout, the
            // assignment throws ClassCastException rather than breaking out.
            GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.includeRodapeMenu;
            // Fetched as a plain View since it is the root of an included layout, then wrapped in
            // the footer binding.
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

            // Casting requires the root given to bind to be a ConstraintLayout. A different root
            // class throws ClassCastException instead of the missing-view error.
            return new ActivityMenuConsultarBinding((ConstraintLayout) rootView, cardAuditar, cardImpressora,
                    cardPosicao, cardProcurar, cardVerificar, cardVolume, gridLayout, binding_includeRodapeMenu,
                    tvNomeModulo, tvTituloModulo, viewHeader);
        }
        // Runs only after a break. If cardProcurar were the first missing view, id would hold
        // R.id.cardProcurar and the message would end with a name like package:id/cardProcurar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
