/*
 * Binds the splash layout's root, three plain views and one included sub-layout to typed final
 * fields. bind looks up each id in order and wraps the included root in its own
 * IncludeRodapeBinding before checking the remaining ids. inflate inflates the layout and ends in
 * the same bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * A nested binding for the included layout, not a view; it is built by
   * IncludeRodapeBinding.bind.
   */
  @NonNull
  public final IncludeRodapeBinding includeRodape;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * Private; bind calls it only after every lookup and the nested bind have succeeded.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull IncludeRodapeBinding includeRodape, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.includeRodape = includeRodape;
    this.progressBar = progressBar;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is returned; the addView below attaches
    // it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.includeRodape;
      // The include is looked up as a plain View, since only its root is needed here.
      View includeRodape = ViewBindings.findChildViewById(rootView, id);
      if (includeRodape == null) {
        break missingId;
      }
      // Runs before progressBar and tvLoadingText are checked, so a problem inside the included
      // layout comes from IncludeRodapeBinding.bind ahead of any missing later id.
      IncludeRodapeBinding binding_includeRodape = IncludeRodapeBinding.bind(includeRodape);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, imgLogo, binding_includeRodape,
          progressBar, tvLoadingText);
    }
    // Turns the id left by the failed step into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
