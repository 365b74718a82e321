/*
 * Binds the layout_conexao_rest tree, which has a LinearLayout root, one TextView and one
 * ProgressBar. inflate creates the tree and passes it to bind. bind finds both children by ID in
 * order and then constructs the binding. If a child is absent, it throws a NullPointerException
 * naming the missing ID.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class LayoutConexaoRestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar waitingProgress;

  /**
   * Called only by bind once both children are known to be non-null.
   */
  private LayoutConexaoRestBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull ProgressBar waitingProgress) {
    this.rootView = rootView;
    this.textView = textView;
    this.waitingProgress = waitingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConexaoRestBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false keeps the returned view the root itself; a true attachToParent then adds
   * it with addView and needs a non-null parent.
   */
  @NonNull
  public static LayoutConexaoRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_conexao_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConexaoRestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // textView is looked up first, so it is reported when both children are missing. Example: with
    // textView present and waitingProgress absent, the break leaves id = R.id.waitingProgress.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.waitingProgress;
      ProgressBar waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout; the cast runs only after both
      // lookups succeed.
      return new LayoutConexaoRestBinding((LinearLayout) rootView, textView, waitingProgress);
    }
    // Turns the failed ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
