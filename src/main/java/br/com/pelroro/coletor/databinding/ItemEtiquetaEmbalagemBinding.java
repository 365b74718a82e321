/*
 * Holds typed references to the CardView root and six text views of item_etiqueta_embalagem.
 * inflate builds the layout and passes its root to bind. bind looks up tvCodigo, tvDatas,
 * tvLoteEmbalagem, tvNomeProduto, tvPatrimonio and tvSerie in that order, and a binding exists
 * only once all six are found. The first missing one ends the lookup with a NullPointerException
 * naming its resource, so callers never receive a half-filled binding.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

/**
 * Typed handles to the views of item_etiqueta_embalagem.
 */
public final class ItemEtiquetaEmbalagemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCodigo;

  @NonNull
  public final TextView tvDatas;

  @NonNull
  public final TextView tvLoteEmbalagem;

  @NonNull
  public final TextView tvNomeProduto;

  @NonNull
  public final TextView tvPatrimonio;

  @NonNull
  public final TextView tvSerie;

  private ItemEtiquetaEmbalagemBinding(@NonNull CardView rootView, @NonNull TextView tvCodigo,
      @NonNull TextView tvDatas, @NonNull TextView tvLoteEmbalagem, @NonNull TextView tvNomeProduto,
      @NonNull TextView tvPatrimonio, @NonNull TextView tvSerie) {
    this.rootView = rootView;
    this.tvCodigo = tvCodigo;
    this.tvDatas = tvDatas;
    this.tvLoteEmbalagem = tvLoteEmbalagem;
    this.tvNomeProduto = tvNomeProduto;
    this.tvPatrimonio = tvPatrimonio;
    this.tvSerie = tvSerie;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtiquetaEmbalagemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtiquetaEmbalagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only lends layout parameters and the layout
    // root comes back. A true attachToParent then adds it by hand and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_etiqueta_embalagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtiquetaEmbalagemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so a break leaves it on the view that was not found.
    // For example, if tvNomeProduto and tvSerie are both absent, the fourth check breaks first and
    // only tvNomeProduto's resource name reaches the message.
    int id;
    missingId: {
      id = R.id.tvCodigo;
      TextView tvCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigo == null) {
        break missingId;
      }

      id = R.id.tvDatas;
      TextView tvDatas = ViewBindings.findChildViewById(rootView, id);
      if (tvDatas == null) {
        break missingId;
      }

      id = R.id.tvLoteEmbalagem;
      TextView tvLoteEmbalagem = ViewBindings.findChildViewById(rootView, id);
      if (tvLoteEmbalagem == null) {
        break missingId;
      }

      id = R.id.tvNomeProduto;
      TextView tvNomeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeProduto == null) {
        break missingId;
      }

      id = R.id.tvPatrimonio;
      TextView tvPatrimonio = ViewBindings.findChildViewById(rootView, id);
      if (tvPatrimonio == null) {
        break missingId;
      }

      id = R.id.tvSerie;
      TextView tvSerie = ViewBindings.findChildViewById(rootView, id);
      if (tvSerie == null) {
        break missingId;
      }

      // The CardView cast comes after all six lookups, so a root of another type passes them and
      // only then fails with ClassCastException.
      return new ItemEtiquetaEmbalagemBinding((CardView) rootView, tvCodigo, tvDatas,
          tvLoteEmbalagem, tvNomeProduto, tvPatrimonio, tvSerie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a binding with null fields, keeps every public field
    // non-null as annotated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
