/*
 * Exposes the twelve views with ids in the activity_conferir_prova_de_vida layout, plus its
 * ConstraintLayout root, as typed final fields. A caller inflates through either inflate overload,
 * both of which pass the new tree to bind, or calls bind directly on a tree it already holds. bind
 * checks the ids one by one in declaration order and stops at the first that cannot be found,
 * throwing a NullPointerException that names it; otherwise it hands every view to the private
 * constructor. Nothing here sets text, images or listeners.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public final class ActivityConferirProvaDeVidaBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnEnviar;

    /**
     * btnGirarDireita, btnGirarEsquerda and btnPesquisarPaciente are CardView, not buttons, so any
     * click listener goes on the card.
     */
    @NonNull
    public final CardView btnGirarDireita;

    @NonNull
    public final CardView btnGirarEsquerda;

    @NonNull
    public final CardView btnPesquisarPaciente;

    /**
     * tilComentario is found by its own id further down; nothing in this class links that
     * TextInputLayout to this edit text.
     */
    @NonNull
    public final TextInputEditText editComentario;

    /**
     * bind only finds this ImageView; any image it shows comes from the layout or from code
     * outside this class.
     */
    @NonNull
    public final ImageView imgPaciente;

    @NonNull
    public final TextView lblToqueParaFoto;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputLayout tilComentario;

    @NonNull
    public final TextView tvTitulo;

    @NonNull
    public final TextView txtNomePaciente;

    /**
     * Typed as plain View, so subclass methods need a cast.
     */
    @NonNull
    public final View viewHeader;

    /**
     * Private, so the only way to get an instance is bind, which passes only views that passed
     * their null checks.
     */
    private ActivityConferirProvaDeVidaBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnEnviar, @NonNull CardView btnGirarDireita,
            @NonNull CardView btnGirarEsquerda, @NonNull CardView btnPesquisarPaciente,
            @NonNull TextInputEditText editComentario, @NonNull ImageView imgPaciente,
            @NonNull TextView lblToqueParaFoto, @NonNull ProgressBar progressBar,
            @NonNull TextInputLayout tilComentario, @NonNull TextView tvTitulo,
            @NonNull TextView txtNomePaciente, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.btnEnviar = btnEnviar;
        this.btnGirarDireita = btnGirarDireita;
        this.btnGirarEsquerda = btnGirarEsquerda;
        this.btnPesquisarPaciente = btnPesquisarPaciente;
        this.editComentario = editComentario;
        this.imgPaciente = imgPaciente;
        this.lblToqueParaFoto = lblToqueParaFoto;
        this.progressBar = progressBar;
        this.tilComentario = tilComentario;
        this.tvTitulo = tvTitulo;
        this.txtNomePaciente = txtNomePaciente;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConferirProvaDeVidaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConferirProvaDeVidaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; attaching, when asked, is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_conferir_prova_de_vida, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConferirProvaDeVidaBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Only a break reaches the code after this block, with id naming the first missing view;
        // for example, if btnEnviar is found but btnGirarDireita is absent, id is
        // R.id.btnGirarDireita and the ten later ids are never searched.
        missingId: {
            id = R.id.btnEnviar;
            // An id whose view has another class fails with ClassCastException at this assignment,
            // before the null check is reached.
            MaterialButton btnEnviar = ViewBindings.findChildViewById(rootView, id);
            if (btnEnviar == null) {
                break missingId;
            }

            id = R.id.btnGirarDireita;
            CardView btnGirarDireita = ViewBindings.findChildViewById(rootView, id);
            if (btnGirarDireita == null) {
                break missingId;
            }

            id = R.id.btnGirarEsquerda;
            CardView btnGirarEsquerda = ViewBindings.findChildViewById(rootView, id);
            if (btnGirarEsquerda == null) {
                break missingId;
            }

            id = R.id.btnPesquisarPaciente;
            CardView btnPesquisarPaciente = ViewBindings.findChildViewById(rootView, id);
            if (btnPesquisarPaciente == null) {
                break missingId;
            }

            id = R.id.editComentario;
            TextInputEditText editComentario = ViewBindings.findChildViewById(rootView, id);
            if (editComentario == null) {
                break missingId;
            }

            id = R.id.imgPaciente;
            ImageView imgPaciente = ViewBindings.findChildViewById(rootView, id);
            if (imgPaciente == null) {
                break missingId;
            }

            id = R.id.lblToqueParaFoto;
            TextView lblToqueParaFoto = ViewBindings.findChildViewById(rootView, id);
            if (lblToqueParaFoto == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tilComentario;
            TextInputLayout tilComentario = ViewBindings.findChildViewById(rootView, id);
            if (tilComentario == null) {
                break missingId;
            }

            id = R.id.tvTitulo;
            TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitulo == null) {
                break missingId;
            }

            id = R.id.txtNomePaciente;
            TextView txtNomePaciente = ViewBindings.findChildViewById(rootView, id);
            if (txtNomePaciente == null) {
                break missingId;
            }

            id = R.id.viewHeader;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // Runs only when all twelve lookups succeeded; the cast needs rootView to be a
            // ConstraintLayout.
            return new ActivityConferirProvaDeVidaBinding((ConstraintLayout) rootView, btnEnviar,
                    btnGirarDireita, btnGirarEsquerda, btnPesquisarPaciente, editComentario,
                    imgPaciente, lblToqueParaFoto, progressBar, tilComentario, tvTitulo,
                    txtNomePaciente, viewHeader);
        }
        // Resolves id to its package:type/entry form for the message; an id unknown to these
        // resources would raise Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
