/*
 * Binds the two text views of a LinearLayout-rooted layout. bind can also wrap a view already in a
 * screen's tree, since it only searches under the view it is given. The inflate overloads build a
 * fresh tree and pass it to bind.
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

public final class IncludeRodapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvVersaoApp;

  /**
   * Private; bind calls it only once both text views are found.
   */
  private IncludeRodapeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopyright,
      @NonNull TextView tvVersaoApp) {
    this.rootView = rootView;
    this.tvCopyright = tvCopyright;
    this.tvVersaoApp = tvVersaoApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRodapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRodapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_rodape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRodapeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvVersaoApp;
      TextView tvVersaoApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVersaoApp == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout the cast throws ClassCastException, not the missing-view
      // error.
      return new IncludeRodapeBinding((LinearLayout) rootView, tvCopyright, tvVersaoApp);
    }
    // When tvCopyright is found but tvVersaoApp is not, id holds tvVersaoApp's ID and
    // getResourceName turns it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
