/*
 * Gives callers direct references to the views of the item_volume_conferencia layout, so they can
 * read fields instead of searching the view tree again. The inflate overloads build the tree and
 * pass it to bind. bind is also the entry point when a tree already exists. It finds each required
 * child by ID in a fixed order and hands the results to the private constructor. The root must be
 * a CardView, and a missing child stops construction with a NullPointerException that names the
 * first absent ID.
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
 * Visualização da lista de volumes na tela de conferências.
 */
public final class ItemVolumeConferenciaBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object here and as cardVolume, so both fields
   * point to one CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a child lookup: this is the root view itself, cast in bind, so it always equals getRoot().
   */
  @NonNull
  public final CardView cardVolume;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvConferente;

  @NonNull
  public final TextView tvConferenteLabel;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataLabel;

  @NonNull
  public final TextView tvLabelVolume;

  @NonNull
  public final TextView tvLabelWSaida;

  @NonNull
  public final TextView tvPalete;

  @NonNull
  public final TextView tvPaleteLabel;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvWSaida;

  /**
   * Called only from bind, after every lookup has returned non-null, so each public field holds a
   * view once an instance exists.
   */
  private ItemVolumeConferenciaBinding(@NonNull CardView rootView, @NonNull CardView cardVolume,
      @NonNull View divider, @NonNull TextView tvConferente, @NonNull TextView tvConferenteLabel,
      @NonNull TextView tvData, @NonNull TextView tvDataLabel, @NonNull TextView tvLabelVolume,
      @NonNull TextView tvLabelWSaida, @NonNull TextView tvPalete, @NonNull TextView tvPaleteLabel,
      @NonNull TextView tvVolume, @NonNull TextView tvWSaida) {
    this.rootView = rootView;
    this.cardVolume = cardVolume;
    this.divider = divider;
    this.tvConferente = tvConferente;
    this.tvConferenteLabel = tvConferenteLabel;
    this.tvData = tvData;
    this.tvDataLabel = tvDataLabel;
    this.tvLabelVolume = tvLabelVolume;
    this.tvLabelWSaida = tvLabelWSaida;
    this.tvPalete = tvPalete;
    this.tvPaleteLabel = tvPaleteLabel;
    this.tvVolume = tvVolume;
    this.tvWSaida = tvWSaida;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolumeConferenciaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // to any hierarchy; the caller must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the inflated root rather than the parent, while
   * a non-null parent still supplies layout params. The view is then added by hand. If
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemVolumeConferenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_volume_conferencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolumeConferenciaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, and the steps run in field order, stopping
    // at the first gap, so on a break id holds the first missing view. Example: if tvData is
    // absent, divider through tvConferenteLabel are found, and the break leaves id = R.id.tvData.
    missingId: {
      // findChildViewById searches only the root's descendants, never the root itself, so the card
      // is taken by casting the root. A root of another type throws ClassCastException here,
      // before any lookup.
      CardView cardVolume = (CardView) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvConferente;
      TextView tvConferente = ViewBindings.findChildViewById(rootView, id);
      if (tvConferente == null) {
        break missingId;
      }

      id = R.id.tvConferenteLabel;
      TextView tvConferenteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConferenteLabel == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDataLabel;
      TextView tvDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelVolume;
      TextView tvLabelVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVolume == null) {
        break missingId;
      }

      id = R.id.tvLabelWSaida;
      TextView tvLabelWSaida = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWSaida == null) {
        break missingId;
      }

      id = R.id.tvPalete;
      TextView tvPalete = ViewBindings.findChildViewById(rootView, id);
      if (tvPalete == null) {
        break missingId;
      }

      id = R.id.tvPaleteLabel;
      TextView tvPaleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaleteLabel == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvWSaida;
      TextView tvWSaida = ViewBindings.findChildViewById(rootView, id);
      if (tvWSaida == null) {
        break missingId;
      }

      return new ItemVolumeConferenciaBinding((CardView) rootView, cardVolume, divider,
          tvConferente, tvConferenteLabel, tvData, tvDataLabel, tvLabelVolume, tvLabelWSaida,
          tvPalete, tvPaleteLabel, tvVolume, tvWSaida);
    }
    // getResourceName yields the package:id/name form, so in the example above the message ends in
    // id/tvData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
