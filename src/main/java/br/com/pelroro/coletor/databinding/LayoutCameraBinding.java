/*
 * Wraps the layout_camera view tree, whose root must be a RelativeLayout, and exposes its single
 * SurfaceView. inflate builds the tree and calls bind. bind either returns a binding or throws a
 * NullPointerException naming surface_view when that child is absent.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * Tela de câmera para pegar o código de barras.
 */
public final class LayoutCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference; bind fails unless a descendant with ID surface_view exists.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private LayoutCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the root itself; attachToParent true then
   * adds it, which needs a non-null parent.
   */
  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single lookup, so any break here always reports R.id.surface_view.
    missingId: {
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // ClassCastException if the root is not a RelativeLayout; this cast runs only after the
      // SurfaceView is found.
      return new LayoutCameraBinding((RelativeLayout) rootView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
