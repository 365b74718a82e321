/*
 * Binds the activity_impressora_bt layout, whose ConstraintLayout root holds eight child views,
 * among them two MaterialButtons, a TextInputEditText and a ListView. inflate creates the tree and
 * passes it to bind, which checks the eight children by id one after another. bind returns a
 * filled object only when no child is missing, and otherwise ends with a NullPointerException
 * naming the first id it did not find.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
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

/**
 * Every view reference is final and non-null once the object is built, so callers can use the
 * references without null checks.
 */
public final class ActivityImpressoraBtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ButtonConnectBT;

  @NonNull
  public final MaterialButton ButtonSearchBT;

  @NonNull
  public final TextInputEditText EditTextAddressBT;

  @NonNull
  public final ListView ListView01;

  @NonNull
  public final CardView cardManual;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final View viewHeader;

  /**
   * The two MaterialButton parameters sit side by side, so swapping ButtonConnectBT and
   * ButtonSearchBT at the call would compile and silently cross the fields.
   */
  private ActivityImpressoraBtBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ButtonConnectBT, @NonNull MaterialButton ButtonSearchBT,
      @NonNull TextInputEditText EditTextAddressBT, @NonNull ListView ListView01,
      @NonNull CardView cardManual, @NonNull FrameLayout loadingLayout,
      @NonNull TextView tvTitulo, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.ButtonConnectBT = ButtonConnectBT;
    this.ButtonSearchBT = ButtonSearchBT;
    this.EditTextAddressBT = EditTextAddressBT;
    this.ListView01 = ListView01;
    this.cardManual = cardManual;
    this.loadingLayout = loadingLayout;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  /**
   * This hands back the ConstraintLayout that bind cast, which contains the view behind every
   * other field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This builds a detached tree, and the caller decides later where the root goes.
   */
  @NonNull
  public static ActivityImpressoraBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImpressoraBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag here is fixed, so attaching happens only through the check below, after the
    // inflater has used parent for the root's layout params.
    View root = inflater.inflate(R.layout.activity_impressora_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This can also wrap a root that was inflated earlier, because nothing is inflated here; views
   * are only searched for.
   */
  @NonNull
  public static ActivityImpressoraBtBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.ButtonConnectBT;
      MaterialButton ButtonConnectBT = ViewBindings.findChildViewById(rootView, id);
      if (ButtonConnectBT == null) {
        break missingId;
      }

      id = R.id.ButtonSearchBT;
      MaterialButton ButtonSearchBT = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSearchBT == null) {
        break missingId;
      }

      id = R.id.EditTextAddressBT;
      TextInputEditText EditTextAddressBT = ViewBindings.findChildViewById(rootView, id);
      if (EditTextAddressBT == null) {
        break missingId;
      }

      id = R.id.ListView01;
      ListView ListView01 = ViewBindings.findChildViewById(rootView, id);
      if (ListView01 == null) {
        break missingId;
      }

      id = R.id.cardManual;
      CardView cardManual = ViewBindings.findChildViewById(rootView, id);
      if (cardManual == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      // This is reached only when all eight lookups found a view. The cast to ConstraintLayout can
      // still fail with ClassCastException if the root has another type.
      return new ActivityImpressoraBtBinding((ConstraintLayout) rootView, ButtonConnectBT,
          ButtonSearchBT, EditTextAddressBT, ListView01, cardManual, loadingLayout, tvTitulo,
          viewHeader);
    }
    // Produces e.g. "br.com.pelroro.coletor:id/ButtonConnectBT". Lookups run in a fixed order, so
    // only the first absent view is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate overload declares it, and an absent view
    // surfaces only at run time when these views are bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
