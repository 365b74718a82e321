/*
 * Gives typed access to the views of a layout whose root is a CardView: two MaterialButtons, an
 * ImageView, a LinearLayout, a NestedScrollView, two TextViews and a plain View. inflate builds
 * the tree and hands it to bind, which resolves the eight children one by one. The object is built
 * only when all eight exist, and any absent one aborts with an exception naming it. Callers set
 * text and listeners through the public fields and show getRoot.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ImageView iconHeader;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final NestedScrollView scrollMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any view class carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewHeader;

  private DialogCustomBinding(@NonNull CardView rootView, @NonNull MaterialButton btnNegative,
      @NonNull MaterialButton btnPositive, @NonNull ImageView iconHeader,
      @NonNull LinearLayout layoutButtons, @NonNull NestedScrollView scrollMessage,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.iconHeader = iconHeader;
    this.layoutButtons = layoutButtons;
    this.scrollMessage = scrollMessage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the card root's XML layout params, so size and
    // margins set on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the card's layout params be built for that parent's type;
    // attaching then happens by addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnNegative;
      // Each lookup also casts to the declared type, so a view with the right ID but another class
      // fails with ClassCastException instead of the missing-view message.
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.iconHeader;
      ImageView iconHeader = ViewBindings.findChildViewById(rootView, id);
      if (iconHeader == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.scrollMessage;
      NestedScrollView scrollMessage = ViewBindings.findChildViewById(rootView, id);
      if (scrollMessage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new DialogCustomBinding((CardView) rootView, btnNegative, btnPositive, iconHeader,
          layoutButtons, scrollMessage, tvMessage, tvTitle, viewHeader);
    }
    // For example, with btnPositive and tvTitle both absent, id stops at btnPositive and only its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
