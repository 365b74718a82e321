/*
 * Exposes the views of the tree inflated from layout_listview_quatro_linhas as typed final fields,
 * so callers reach them without repeated lookups. A caller either inflates a new tree through one
 * of the inflate overloads or passes an existing tree to bind. Both paths end in bind, which
 * resolves every required view and only then calls the private constructor. The root LinearLayout
 * is held twice, as rootView and as detalhe, and a binding is built only once all thirteen
 * looked-up views exist.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

@SuppressWarnings("unused")
public final class LayoutListviewQuatroLinhasBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; detalhe holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView corLinha;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same view as
   * rootView.
   */
  @NonNull
  public final LinearLayout detalhe;

  /**
   * The four numbered groups follow one pattern: a LinearLayout listviewLinhaN plus the TextViews
   * lblConteudoN and txtConteudoN, each found by its own id in bind.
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
  public final LinearLayout listviewLinha1;

  @NonNull
  public final LinearLayout listviewLinha2;

  @NonNull
  public final LinearLayout listviewLinha3;

  @NonNull
  public final LinearLayout listviewLinha4;

  @NonNull
  public final TextView txtConteudo1;

  @NonNull
  public final TextView txtConteudo2;

  @NonNull
  public final TextView txtConteudo3;

  @NonNull
  public final TextView txtConteudo4;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private LayoutListviewQuatroLinhasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView corLinha, @NonNull LinearLayout detalhe, @NonNull TextView lblConteudo1,
      @NonNull TextView lblConteudo2, @NonNull TextView lblConteudo3,
      @NonNull TextView lblConteudo4, @NonNull LinearLayout listviewLinha1,
      @NonNull LinearLayout listviewLinha2, @NonNull LinearLayout listviewLinha3,
      @NonNull LinearLayout listviewLinha4, @NonNull TextView txtConteudo1,
      @NonNull TextView txtConteudo2, @NonNull TextView txtConteudo3,
      @NonNull TextView txtConteudo4) {
    this.rootView = rootView;
    this.corLinha = corLinha;
    this.detalhe = detalhe;
    this.lblConteudo1 = lblConteudo1;
    this.lblConteudo2 = lblConteudo2;
    this.lblConteudo3 = lblConteudo3;
    this.lblConteudo4 = lblConteudo4;
    this.listviewLinha1 = listviewLinha1;
    this.listviewLinha2 = listviewLinha2;
    this.listviewLinha3 = listviewLinha3;
    this.listviewLinha4 = listviewLinha4;
    this.txtConteudo1 = txtConteudo1;
    this.txtConteudo2 = txtConteudo2;
    this.txtConteudo3 = txtConteudo3;
    this.txtConteudo4 = txtConteudo4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutListviewQuatroLinhasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root's layout params are built from it, since
   * attachment there is always false. addView does the attaching when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static LayoutListviewQuatroLinhasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_listview_quatro_linhas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout lacking a required id fails at inflate time with the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static LayoutListviewQuatroLinhasBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    int id;
    // Children are resolved in fixed order, and the first null lookup breaks out of the labeled
    // block. For example, if corLinha, lblConteudo1 and lblConteudo2 are found but lblConteudo3 is
    // not, id equals R.id.lblConteudo3 at the break, the later views are never searched, and the
    // message names that entry.
    missingId: {
      id = R.id.corLinha;
      TextView corLinha = ViewBindings.findChildViewById(rootView, id);
      if (corLinha == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message.
      LinearLayout detalhe = (LinearLayout) rootView;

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

      id = R.id.listview_linha1;
      LinearLayout listviewLinha1 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha1 == null) {
        break missingId;
      }

      id = R.id.listview_linha2;
      LinearLayout listviewLinha2 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha2 == null) {
        break missingId;
      }

      id = R.id.listview_linha3;
      LinearLayout listviewLinha3 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha3 == null) {
        break missingId;
      }

      id = R.id.listview_linha4;
      LinearLayout listviewLinha4 = ViewBindings.findChildViewById(rootView, id);
      if (listviewLinha4 == null) {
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

      // Reached only when all thirteen lookups succeed; the root is cast again for the rootView
      // field.
      return new LayoutListviewQuatroLinhasBinding((LinearLayout) rootView, corLinha, detalhe,
          lblConteudo1, lblConteudo2, lblConteudo3, lblConteudo4, listviewLinha1, listviewLinha2,
          listviewLinha3, listviewLinha4, txtConteudo1, txtConteudo2, txtConteudo3, txtConteudo4);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, which reads
    // better in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
