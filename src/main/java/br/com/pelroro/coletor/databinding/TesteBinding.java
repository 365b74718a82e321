/*
 * Binds the _teste layout, which exposes no child views; the binding carries only its LinearLayout
 * root.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.pelroro.coletor.R;

@SuppressWarnings("unused")
public final class TesteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TesteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TesteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TesteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; addView attaches only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout._teste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TesteBinding bind(@NonNull View rootView) {
    // With no lookups to trip over, this check is the only guard against a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new TesteBinding((LinearLayout) rootView);
  }
}
