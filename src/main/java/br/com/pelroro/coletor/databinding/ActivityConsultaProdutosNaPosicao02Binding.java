/*
 * Binds the views of the activity_consulta_produtos_na_posicao02 layout to typed, final fields so
 * callers reach them without their own lookups. Either inflate overload creates the view tree and
 * hands its root to bind. bind looks up eight required children by id in a fixed order and throws,
 * naming the first one absent; otherwise it wraps them with the ConstraintLayout root in a new
 * holder. The private constructor is reached only from bind, so every instance has all nine
 * references set and never changes them.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

public final class ActivityConsultaProdutosNaPosicao02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContexto;

  @NonNull
  public final LinearLayout layoutVazio;

  @NonNull
  public final RecyclerView rvProdutos;

  @NonNull
  public final TextView tvSemDados;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvTituloApp;

  /**
   * Typed only as View, so the holder exposes no widget-specific methods for this child.
   */
  @NonNull
  public final View viewHeader;

  private ActivityConsultaProdutosNaPosicao02Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContexto, @NonNull LinearLayout layoutVazio,
      @NonNull RecyclerView rvProdutos, @NonNull TextView tvSemDados,
      @NonNull TextView tvSubtitulo, @NonNull TextView tvTitulo, @NonNull TextView tvTituloApp,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cardContexto = cardContexto;
    this.layoutVazio = layoutVazio;
    this.rvProdutos = rvProdutos;
    this.tvSemDados = tvSemDados;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
    this.tvTituloApp = tvTituloApp;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the root given to bind, already cast there to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaProdutosNaPosicao02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaProdutosNaPosicao02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; with
    // attachToRoot false the call returns the layout root itself, and attaching is done next by
    // hand. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_consulta_produtos_na_posicao02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaProdutosNaPosicao02Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup. With cardContexto found but layoutVazio absent, control
    // leaves here with id equal to R.id.layoutVazio, and only that earliest missing view is named.
    missingId: {
      id = R.id.cardContexto;
      CardView cardContexto = ViewBindings.findChildViewById(rootView, id);
      if (cardContexto == null) {
        break missingId;
      }

      id = R.id.layoutVazio;
      LinearLayout layoutVazio = ViewBindings.findChildViewById(rootView, id);
      if (layoutVazio == null) {
        break missingId;
      }

      id = R.id.rvProdutos;
      RecyclerView rvProdutos = ViewBindings.findChildViewById(rootView, id);
      if (rvProdutos == null) {
        break missingId;
      }

      id = R.id.tvSemDados;
      TextView tvSemDados = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDados == null) {
        break missingId;
      }

      id = R.id.tvSubtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tvTituloApp;
      TextView tvTituloApp = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloApp == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast also requires the layout
      // root to be a ConstraintLayout.
      return new ActivityConsultaProdutosNaPosicao02Binding((ConstraintLayout) rootView,
          cardContexto, layoutVazio, rvProdutos, tvSemDados, tvSubtitulo, tvTitulo, tvTituloApp,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
