/*
 * Binds the layout_cardview tree, whose root must be a LinearLayout, to 22 public child
 * references. The references cover a card, a checkbox, a title, numbered text and label views, and
 * row containers. The inflate overloads create the tree and hand it to bind, which may also wrap
 * an existing tree. bind resolves each child in declaration order. It builds the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException carrying the first missing
 * ID's resource name. Instances hold only these references and add no other state.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class LayoutCardviewBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the tree, returned by getRoot; unlike the other references it
   * comes from a cast, not a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the card is a descendant found by ID, not the root.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The numbered text fields are separate references; nothing in this class links lblConteudoN to
   * txtConteudoN or to a listviewLinhaN container.
   */
  @NonNull
  public final TextView lblConteudo1;

  @NonNull
  public final TextView lblConteudo2;

  @NonNull
  public final TextView lblConteudo3;

  @NonNull
  public final TextView lblConteudo4;

  @NonNull
  public final TextView lblConteudo5;

  @NonNull
  public final TextView lblConteudo6;

  @NonNull
  public final TextView lblTitulo;

  /**
   * The listviewLinha series starts at 2. Besides it, this field and listviewCheckbox are the only
   * LinearLayout references.
   */
  @NonNull
  public final LinearLayout linearLblConteudo1;

  @NonNull
  public final LinearLayout listviewCheckbox;

  @NonNull
  public final LinearLayout listviewLinha2;

  @NonNull
  public final LinearLayout listviewLinha3;

  @NonNull
  public final LinearLayout listviewLinha4;

  @NonNull
  public final LinearLayout listviewLinha5;

  @NonNull
  public final LinearLayout listviewLinha6;

  @NonNull
  public final TextView txtConteudo1;

  @NonNull
  public final TextView txtConteudo2;

  @NonNull
  public final TextView txtConteudo3;

  @NonNull
  public final TextView txtConteudo4;

  @NonNull
  public final TextView txtConteudo5;

  @NonNull
  public final TextView txtConteudo6;

  /**
   * Twenty-three positional parameters, many of the same type, so swapping two TextView or
   * LinearLayout arguments compiles silently. Keep this order identical to the call at the end of
   * bind.
   */
  private LayoutCardviewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull CheckBox checkBox, @NonNull TextView lblConteudo1, @NonNull TextView lblConteudo2,
      @NonNull TextView lblConteudo3, @NonNull TextView lblConteudo4, @NonNull TextView lblConteudo5,
      @NonNull TextView lblConteudo6, @NonNull TextView lblTitulo,
      @NonNull LinearLayout linearLblConteudo1, @NonNull LinearLayout listviewCheckbox,
      @NonNull LinearLayout listviewLinha2, @NonNull LinearLayout listviewLinha3,
      @NonNull LinearLayout listviewLinha4, @NonNull LinearLayout listviewLinha5,
      @NonNull LinearLayout listviewLinha6, @NonNull TextView txtConteudo1,
      @NonNull TextView txtConteudo2, @NonNull TextView txtConteudo3,
      @NonNull TextView txtConteudo4, @NonNull TextView txtConteudo5, @NonNull TextView txtConteudo6) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.checkBox = checkBox;
    this.lblConteudo1 = lblConteudo1;
    this.lblConteudo2 = lblConteudo2;
    this.lblConteudo3 = lblConteudo3;
    this.lblConteudo4 = lblConteudo4;
    this.lblConteudo5 = lblConteudo5;
    this.lblConteudo6 = lblConteudo6;
    this.lblTitulo = lblTitulo;
    this.linearLblConteudo1 = linearLblConteudo1;
    this.listviewCheckbox = listviewCheckbox;
    this.listviewLinha2 = listviewLinha2;
    this.listviewLinha3 = listviewLinha3;
    this.listviewLinha4 = listviewLinha4;
    this.listviewLinha5 = listviewLinha5;
    this.listviewLinha6 = listviewLinha6;
    this.txtConteudo1 = txtConteudo1;
    this.txtConteudo2 = txtConteudo2;
    this.txtConteudo3 = txtConteudo3;
    this.txtConteudo4 = txtConteudo4;
    this.txtConteudo5 = txtConteudo5;
    this.txtConteudo6 = txtConteudo6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so that it returns the inflated root instead of parent; parent still
   * shapes the layout params. When attachToParent is true, addView runs and requires a non-null
   * parent.
   */
  @NonNull
  public static LayoutCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twenty-two lookups run in declaration order, each first storing its ID in id, and the first
    // null breaks out. Example: if lblConteudo4 is missing, cardview, checkBox and lblConteudo1 to
    // lblConteudo3 resolve, and the break leaves id = R.id.lblConteudo4.
    missingId: {
      id = R.id.cardview;
      // Only the root's descendants are searched. A view with this ID but another class makes the
      // typed assignment throw ClassCastException instead of taking the missing-ID path.
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // A CheckBox is required here; the same type check applies as for every other lookup.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.lblConteudo1;
      TextView lblConteudo1 = ViewBindings.findChildViewById(rootView, id);
      if (lblConteudo1 == null) {
        break missingId;
      }

      id = R.id.lblConteudo2;
      TextView lblConteudo2 = ViewBindings.findChildViewById(rootView, id);
      if (lblConteudo2 == null) {
        break missingId;
      }

      id = R.id.lblConteudo3;
      TextView lblConteudo3 = ViewBindings.findChildViewById(rootView, id);
      if (lblConteudo3 == null) {
        break missingId;
      }

      id = R.id.lblConteudo4;
      TextView lblConteudo4 = ViewBindings.findChildViewById(rootView, id);
      if (lblConteudo4 == null) {
        break missingId;
      }

      id = R.id.lblConteudo5;
      TextView lblConteudo5 = ViewBindings.findChildViewById(rootView, id);
      if (lblConteudo5 == null) {
        break missingId;
      }

      id = R.id.lblConteudo6;
      TextView lblConteudo6 = ViewBindings.findChildViewById(rootView, id);
      if (lblConteudo6 == null) {
        break missingId;
      }

      id = R.id.lblTitulo;
      TextView lblTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lblTitulo == null) {
        break missingId;
      }

      id = R.id.linearLblConteudo1;
      // The LinearLayout lookups follow the same rule: the ID must exist and the view must be a
      // LinearLayout.
      LinearLayout linearLblConteudo1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLblConteudo1 == null) {
        break missingId;
      }

      id = R.id.listviewCheckbox;
      LinearLayout listviewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listviewCheckbox == null) {
        break missingId;
      }

      id = R.id.listviewLinha2;
      LinearLayout listviewLinha2 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha2 == null) {
        break missingId;
      }

      id = R.id.listviewLinha3;
      LinearLayout listviewLinha3 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha3 == null) {
        break missingId;
      }

      id = R.id.listviewLinha4;
      LinearLayout listviewLinha4 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha4 == null) {
        break missingId;
      }

      id = R.id.listviewLinha5;
      LinearLayout listviewLinha5 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha5 == null) {
        break missingId;
      }

      id = R.id.listviewLinha6;
      LinearLayout listviewLinha6 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha6 == null) {
        break missingId;
      }

      id = R.id.txtConteudo1;
      TextView txtConteudo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtConteudo1 == null) {
        break missingId;
      }

      id = R.id.txtConteudo2;
      TextView txtConteudo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtConteudo2 == null) {
        break missingId;
      }

      id = R.id.txtConteudo3;
      TextView txtConteudo3 = ViewBindings.findChildViewById(rootView, id);
      if (txtConteudo3 == null) {
        break missingId;
      }

      id = R.id.txtConteudo4;
      TextView txtConteudo4 = ViewBindings.findChildViewById(rootView, id);
      if (txtConteudo4 == null) {
        break missingId;
      }

      id = R.id.txtConteudo5;
      TextView txtConteudo5 = ViewBindings.findChildViewById(rootView, id);
      if (txtConteudo5 == null) {
        break missingId;
      }

      id = R.id.txtConteudo6;
      TextView txtConteudo6 = ViewBindings.findChildViewById(rootView, id);
      if (txtConteudo6 == null) {
        break missingId;
      }

      // The root cast happens only after all children resolve, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new LayoutCardviewBinding((LinearLayout) rootView, cardview, checkBox, lblConteudo1,
          lblConteudo2, lblConteudo3, lblConteudo4, lblConteudo5, lblConteudo6, lblTitulo,
          linearLblConteudo1, listviewCheckbox, listviewLinha2, listviewLinha3, listviewLinha4,
          listviewLinha5, listviewLinha6, txtConteudo1, txtConteudo2, txtConteudo3, txtConteudo4,
          txtConteudo5, txtConteudo6);
    }
    // The saved id is the first one that failed, turned into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
