/*
 * Holds typed references to the four views with ids in the activity_conferir_expedicao_volume02
 * layout, plus its ConstraintLayout root. Both inflate overloads end in bind, which finds the
 * views in order and throws a NullPointerException naming the first missing id, so a returned
 * binding never has a null field.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * A class that provides an implementation of {@link androidx.viewbinding.ViewBinding} to access
 * layout elements easily.
 */
public final class ActivityConferirExpedicaoVolume02Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only the RecyclerView instance is held; its adapter and layout manager must be set by
     * outside code before it shows any rows.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitulo;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewHeader;

    private ActivityConferirExpedicaoVolume02Binding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvTitulo, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvTitulo = tvTitulo;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConferirExpedicaoVolume02Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConferirExpedicaoVolume02Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as this layout's root rather than parent; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_conferir_expedicao_volume02, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConferirExpedicaoVolume02Binding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Only a break leaves this block, with id set to the missing view's id; for example, if
        // progressBar and recyclerView exist but tvTitulo does not, the message names tvTitulo and
        // viewHeader is never searched.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitulo;
            TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitulo == null) {
                break missingId;
            }

            id = R.id.viewHeader;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityConferirExpedicaoVolume02Binding((ConstraintLayout) rootView,
                    progressBar, recyclerView, tvTitulo, viewHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
