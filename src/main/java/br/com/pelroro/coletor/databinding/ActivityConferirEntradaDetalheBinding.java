/*
 * Gives typed references to the thirty-three views with ids in the
 * activity_conferir_entrada_detalhe layout, plus its ConstraintLayout root, so callers need no
 * repeated findViewById calls or casts. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or calls bind on a view tree it already holds.
 * bind looks each id up below the root in a fixed order and, at the first miss, throws a
 * NullPointerException that names that id. A built instance therefore always holds every view, and
 * each final field is set once in the private constructor, which only bind calls.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A class that provides an implementation of {@link androidx.viewbinding.ViewBinding} to access
 * layout elements easily.
 */
public final class ActivityConferirEntradaDetalheBinding implements ViewBinding {
    /**
     * The layout's outermost view, kept private and exposed only through getRoot; it is the very
     * object that was given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field below, this is found once in bind and never reassigned, so a
     * reference taken from it stays the same for the binding's lifetime.
     */
    @NonNull
    public final MaterialButton btGravar;

    /**
     * btnBuscarFabricante, btnFinalizar and btnVisualizar are typed as CardView, not as buttons,
     * so any click listener is attached to the card itself.
     */
    @NonNull
    public final CardView btnBuscarFabricante;

    @NonNull
    public final CardView btnFinalizar;

    @NonNull
    public final CardView btnVisualizar;

    @NonNull
    public final CardView cardInfo;

    /**
     * The three spinners are only located here; adapters and selection listeners have to be
     * attached by code outside this class before they show or report anything.
     */
    @NonNull
    public final AppCompatSpinner comboCodigo;

    @NonNull
    public final AppCompatSpinner comboEmbalagem;

    @NonNull
    public final AppCompatSpinner comboPreco;

    /**
     * Each TextInputEditText here has a TextInputLayout field further down with the same suffix;
     * the two are found by separate ids and nothing in this class ties one to the other, with the
     * edit text holding the typed value and the layout offering hint and error display.
     */
    @NonNull
    public final TextInputEditText editDataFabricacao;

    @NonNull
    public final TextInputEditText editDataValidade;

    @NonNull
    public final TextInputEditText editEmbSec;

    @NonNull
    public final TextInputEditText editLote;

    @NonNull
    public final TextInputEditText editPalete;

    @NonNull
    public final TextInputEditText editPatrimonio;

    @NonNull
    public final TextInputEditText editQuantidade;

    @NonNull
    public final TextInputEditText editSerie;

    /**
     * These LinearLayout fields are containers, so setting visibility on one shows or hides all of
     * its children together.
     */
    @NonNull
    public final LinearLayout layoutBotoes;

    @NonNull
    public final LinearLayout layoutFabricante;

    /**
     * bind only locates these TextViews; their text comes from the layout or from code outside
     * this class.
     */
    @NonNull
    public final TextView lblDescricao;

    @NonNull
    public final TextView lblFabricante;

    @NonNull
    public final TextView lblLtaPadrao;

    @NonNull
    public final TextView lblTipoEmbalagem;

    @NonNull
    public final LinearLayout linhaPreco;

    @NonNull
    public final TextInputLayout tilDataFabricacao;

    @NonNull
    public final TextInputLayout tilDataValidade;

    @NonNull
    public final TextInputLayout tilEmbSec;

    @NonNull
    public final TextInputLayout tilLote;

    @NonNull
    public final TextInputLayout tilPalete;

    @NonNull
    public final TextInputLayout tilPatrimonio;

    @NonNull
    public final TextInputLayout tilQuantidade;

    @NonNull
    public final TextInputLayout tilSerie;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, which is the type
     * AppCompat methods such as setSupportActionBar accept.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNumeroDocumento;

    private ActivityConferirEntradaDetalheBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btGravar, @NonNull CardView btnBuscarFabricante,
            @NonNull CardView btnFinalizar, @NonNull CardView btnVisualizar,
            @NonNull CardView cardInfo, @NonNull AppCompatSpinner comboCodigo,
            @NonNull AppCompatSpinner comboEmbalagem, @NonNull AppCompatSpinner comboPreco,
            @NonNull TextInputEditText editDataFabricacao,
            @NonNull TextInputEditText editDataValidade, @NonNull TextInputEditText editEmbSec,
            @NonNull TextInputEditText editLote, @NonNull TextInputEditText editPalete,
            @NonNull TextInputEditText editPatrimonio, @NonNull TextInputEditText editQuantidade,
            @NonNull TextInputEditText editSerie, @NonNull LinearLayout layoutBotoes,
            @NonNull LinearLayout layoutFabricante, @NonNull TextView lblDescricao,
            @NonNull TextView lblFabricante, @NonNull TextView lblLtaPadrao,
            @NonNull TextView lblTipoEmbalagem, @NonNull LinearLayout linhaPreco,
            @NonNull TextInputLayout tilDataFabricacao, @NonNull TextInputLayout tilDataValidade,
            @NonNull TextInputLayout tilEmbSec, @NonNull TextInputLayout tilLote,
            @NonNull TextInputLayout tilPalete, @NonNull TextInputLayout tilPatrimonio,
            @NonNull TextInputLayout tilQuantidade, @NonNull TextInputLayout tilSerie,
            @NonNull Toolbar toolbar, @NonNull TextView tvNumeroDocumento) {
        this.rootView = rootView;
        this.btGravar = btGravar;
        this.btnBuscarFabricante = btnBuscarFabricante;
        this.btnFinalizar = btnFinalizar;
        this.btnVisualizar = btnVisualizar;
        this.cardInfo = cardInfo;
        this.comboCodigo = comboCodigo;
        this.comboEmbalagem = comboEmbalagem;
        this.comboPreco = comboPreco;
        this.editDataFabricacao = editDataFabricacao;
        this.editDataValidade = editDataValidade;
        this.editEmbSec = editEmbSec;
        this.editLote = editLote;
        this.editPalete = editPalete;
        this.editPatrimonio = editPatrimonio;
        this.editQuantidade = editQuantidade;
        this.editSerie = editSerie;
        this.layoutBotoes = layoutBotoes;
        this.layoutFabricante = layoutFabricante;
        this.lblDescricao = lblDescricao;
        this.lblFabricante = lblFabricante;
        this.lblLtaPadrao = lblLtaPadrao;
        this.lblTipoEmbalagem = lblTipoEmbalagem;
        this.linhaPreco = linhaPreco;
        this.tilDataFabricacao = tilDataFabricacao;
        this.tilDataValidade = tilDataValidade;
        this.tilEmbSec = tilEmbSec;
        this.tilLote = tilLote;
        this.tilPalete = tilPalete;
        this.tilPatrimonio = tilPatrimonio;
        this.tilQuantidade = tilQuantidade;
        this.tilSerie = tilSerie;
        this.toolbar = toolbar;
        this.tvNumeroDocumento = tvNumeroDocumento;
    }

    /**
     * Satisfies ViewBinding and narrows the return type to ConstraintLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML have nothing to
     * resolve against and are not applied.
     */
    @NonNull
    public static ActivityConferirEntradaDetalheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the inflater uses it to build the root's LayoutParams from the XML;
     * attachToParent true also adds the root to parent, which then must not be null because
     * addView is called on it.
     */
    @NonNull
    public static ActivityConferirEntradaDetalheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching so that inflate returns the layout root itself
        // rather than parent; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_conferir_entrada_detalhe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here if the inflated layout lacks any of the expected ids.
        return bind(root);
    }

    /**
     * Accepts a tree from any source, not only from inflate; lookups search the descendants of
     * rootView, and rootView must be a ConstraintLayout or the cast at the end throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityConferirEntradaDetalheBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Normal flow returns from inside this labeled block, so the code after it runs only
        // through a break, when id holds the first id that was not found.
        missingId: {
            // Lookups run in this fixed order; for example, if btGravar and btnBuscarFabricante
            // are found but btnFinalizar is not, id is R.id.btnFinalizar at the break and none of
            // the later views are searched.
            id = R.id.btGravar;
            // findChildViewById returns the match already cast to the declared type, so an id that
            // names a view of another class fails here with ClassCastException rather than at the
            // null check.
            MaterialButton btGravar = ViewBindings.findChildViewById(rootView, id);
            if (btGravar == null) {
                break missingId;
            }

            id = R.id.btnBuscarFabricante;
            CardView btnBuscarFabricante = ViewBindings.findChildViewById(rootView, id);
            if (btnBuscarFabricante == null) {
                break missingId;
            }

            id = R.id.btnFinalizar;
            CardView btnFinalizar = ViewBindings.findChildViewById(rootView, id);
            if (btnFinalizar == null) {
                break missingId;
            }

            id = R.id.btnVisualizar;
            CardView btnVisualizar = ViewBindings.findChildViewById(rootView, id);
            if (btnVisualizar == null) {
                break missingId;
            }

            id = R.id.cardInfo;
            CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }

            id = R.id.comboCodigo;
            AppCompatSpinner comboCodigo = ViewBindings.findChildViewById(rootView, id);
            if (comboCodigo == null) {
                break missingId;
            }

            id = R.id.comboEmbalagem;
            AppCompatSpinner comboEmbalagem = ViewBindings.findChildViewById(rootView, id);
            if (comboEmbalagem == null) {
                break missingId;
            }

            id = R.id.comboPreco;
            AppCompatSpinner comboPreco = ViewBindings.findChildViewById(rootView, id);
            if (comboPreco == null) {
                break missingId;
            }

            id = R.id.editDataFabricacao;
            TextInputEditText editDataFabricacao = ViewBindings.findChildViewById(rootView, id);
            if (editDataFabricacao == null) {
                break missingId;
            }

            id = R.id.editDataValidade;
            TextInputEditText editDataValidade = ViewBindings.findChildViewById(rootView, id);
            if (editDataValidade == null) {
                break missingId;
            }

            id = R.id.editEmbSec;
            TextInputEditText editEmbSec = ViewBindings.findChildViewById(rootView, id);
            if (editEmbSec == null) {
                break missingId;
            }

            id = R.id.editLote;
            TextInputEditText editLote = ViewBindings.findChildViewById(rootView, id);
            if (editLote == null) {
                break missingId;
            }

            id = R.id.editPalete;
            TextInputEditText editPalete = ViewBindings.findChildViewById(rootView, id);
            if (editPalete == null) {
                break missingId;
            }

            id = R.id.editPatrimonio;
            TextInputEditText editPatrimonio = ViewBindings.findChildViewById(rootView, id);
            if (editPatrimonio == null) {
                break missingId;
            }

            id = R.id.editQuantidade;
            TextInputEditText editQuantidade = ViewBindings.findChildViewById(rootView, id);
            if (editQuantidade == null) {
                break missingId;
            }

            id = R.id.editSerie;
            TextInputEditText editSerie = ViewBindings.findChildViewById(rootView, id);
            if (editSerie == null) {
                break missingId;
            }

            id = R.id.layoutBotoes;
            LinearLayout layoutBotoes = ViewBindings.findChildViewById(rootView, id);
            if (layoutBotoes == null) {
                break missingId;
            }

            id = R.id.layoutFabricante;
            LinearLayout layoutFabricante = ViewBindings.findChildViewById(rootView, id);
            if (layoutFabricante == null) {
                break missingId;
            }

            id = R.id.lblDescricao;
            TextView lblDescricao = ViewBindings.findChildViewById(rootView, id);
            if (lblDescricao == null) {
                break missingId;
            }

            id = R.id.lblFabricante;
            TextView lblFabricante = ViewBindings.findChildViewById(rootView, id);
            if (lblFabricante == null) {
                break missingId;
            }

            id = R.id.lblLtaPadrao;
            TextView lblLtaPadrao = ViewBindings.findChildViewById(rootView, id);
            if (lblLtaPadrao == null) {
                break missingId;
            }

            id = R.id.lblTipoEmbalagem;
            TextView lblTipoEmbalagem = ViewBindings.findChildViewById(rootView, id);
            if (lblTipoEmbalagem == null) {
                break missingId;
            }

            id = R.id.linhaPreco;
            LinearLayout linhaPreco = ViewBindings.findChildViewById(rootView, id);
            if (linhaPreco == null) {
                break missingId;
            }

            id = R.id.tilDataFabricacao;
            TextInputLayout tilDataFabricacao = ViewBindings.findChildViewById(rootView, id);
            if (tilDataFabricacao == null) {
                break missingId;
            }

            id = R.id.tilDataValidade;
            TextInputLayout tilDataValidade = ViewBindings.findChildViewById(rootView, id);
            if (tilDataValidade == null) {
                break missingId;
            }

            id = R.id.tilEmbSec;
            TextInputLayout tilEmbSec = ViewBindings.findChildViewById(rootView, id);
            if (tilEmbSec == null) {
                break missingId;
            }

            id = R.id.tilLote;
            TextInputLayout tilLote = ViewBindings.findChildViewById(rootView, id);
            if (tilLote == null) {
                break missingId;
            }

            id = R.id.tilPalete;
            TextInputLayout tilPalete = ViewBindings.findChildViewById(rootView, id);
            if (tilPalete == null) {
                break missingId;
            }

            id = R.id.tilPatrimonio;
            TextInputLayout tilPatrimonio = ViewBindings.findChildViewById(rootView, id);
            if (tilPatrimonio == null) {
                break missingId;
            }

            id = R.id.tilQuantidade;
            TextInputLayout tilQuantidade = ViewBindings.findChildViewById(rootView, id);
            if (tilQuantidade == null) {
                break missingId;
            }

            id = R.id.tilSerie;
            TextInputLayout tilSerie = ViewBindings.findChildViewById(rootView, id);
            if (tilSerie == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNumeroDocumento;
            TextView tvNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
            if (tvNumeroDocumento == null) {
                break missingId;
            }

            // Reached only when all thirty-three lookups succeeded; the cast assumes the layout
            // root is a ConstraintLayout.
            return new ActivityConferirEntradaDetalheBinding((ConstraintLayout) rootView, btGravar,
                    btnBuscarFabricante, btnFinalizar, btnVisualizar, cardInfo, comboCodigo,
                    comboEmbalagem, comboPreco, editDataFabricacao, editDataValidade, editEmbSec,
                    editLote, editPalete, editPatrimonio, editQuantidade, editSerie, layoutBotoes,
                    layoutFabricante, lblDescricao, lblFabricante, lblLtaPadrao, lblTipoEmbalagem,
                    linhaPreco, tilDataFabricacao, tilDataValidade, tilEmbSec, tilLote, tilPalete,
                    tilPatrimonio, tilQuantidade, tilSerie, toolbar, tvNumeroDocumento);
        }
        // getResourceName gives the full package:type/entry form, so the message identifies the
        // missing view; an id unknown to these resources would raise Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null is what lets every caller rely on the @NonNull
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
