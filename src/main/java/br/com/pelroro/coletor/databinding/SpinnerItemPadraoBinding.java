/*
 * Binds spinner_item_padrao, a layout whose root is itself a single TextView, exposed both through
 * getRoot and as text1.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.pelroro.coletor.R;

@SuppressWarnings("unused")
public final class SpinnerItemPadraoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerItemPadraoBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemPadraoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemPadraoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when attachToParent is true, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_padrao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemPadraoBinding bind(@NonNull View rootView) {
    // There is no id lookup here that would fail on its own, so a null root is stopped at once
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the cast root, not a child, so both fields hold the same object. A root of any
    // other type throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SpinnerItemPadraoBinding((TextView) rootView, text1);
  }
}
