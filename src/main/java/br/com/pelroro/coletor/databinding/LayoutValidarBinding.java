/*
 * Holds typed references to the views of layout_validar, whose root is a ConstraintLayout. Both
 * inflate overloads inflate that layout and hand the root to bind. bind looks up eight required
 * children by id in a fixed order and builds the binding only if all of them are present. Unlike
 * the list-row bindings, no public field aliases the root: each one comes from its own child
 * lookup.
 */
package br.com.pelroro.coletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.pelroro.coletor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unused")
public final class LayoutValidarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btValidar;

  @NonNull
  public final CardView cardBusca;

  @NonNull
  public final TextInputEditText editEtiquetawEstoque;

  @NonNull
  public final CardView imgQrCodeEmbalagem;

  @NonNull
  public final RecyclerView listaDocumentos;

  @NonNull
  public final TextInputLayout tilEtiquetawEstoque;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, so every instance comes from bind with all eight children already resolved.
   */
  private LayoutValidarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btValidar,
      @NonNull CardView cardBusca, @NonNull TextInputEditText editEtiquetawEstoque,
      @NonNull CardView imgQrCodeEmbalagem, @NonNull RecyclerView listaDocumentos,
      @NonNull TextInputLayout tilEtiquetawEstoque, @NonNull TextView tvTitulo,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btValidar = btValidar;
    this.cardBusca = cardBusca;
    this.editEtiquetawEstoque = editEtiquetawEstoque;
    this.imgQrCodeEmbalagem = imgQrCodeEmbalagem;
    this.listaDocumentos = listaDocumentos;
    this.tilEtiquetawEstoque = tilEtiquetawEstoque;
    this.tvTitulo = tvTitulo;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutValidarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but attaching happens only through addView when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutValidarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_validar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutValidarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, starting with btValidar, and the first absent view ends the block
    // with id set to it. Example: if btValidar and cardBusca exist but editEtiquetawEstoque does
    // not, id equals R.id.editEtiquetawEstoque after the break and no later view is searched.
    missingId: {
      id = R.id.btValidar;
      MaterialButton btValidar = ViewBindings.findChildViewById(rootView, id);
      if (btValidar == null) {
        break missingId;
      }

      id = R.id.cardBusca;
      CardView cardBusca = ViewBindings.findChildViewById(rootView, id);
      if (cardBusca == null) {
        break missingId;
      }

      id = R.id.editEtiquetawEstoque;
      TextInputEditText editEtiquetawEstoque = ViewBindings.findChildViewById(rootView, id);
      if (editEtiquetawEstoque == null) {
        break missingId;
      }

      id = R.id.imgQrCodeEmbalagem;
      CardView imgQrCodeEmbalagem = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCodeEmbalagem == null) {
        break missingId;
      }

      id = R.id.listaDocumentos;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      RecyclerView listaDocumentos = ViewBindings.findChildViewById(rootView, id);
      if (listaDocumentos == null) {
        break missingId;
      }

      id = R.id.tilEtiquetawEstoque;
      TextInputLayout tilEtiquetawEstoque = ViewBindings.findChildViewById(rootView, id);
      if (tilEtiquetawEstoque == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup passes, so a wrong root type
      // fails with ClassCastException instead of the missing-view message.
      return new LayoutValidarBinding((ConstraintLayout) rootView, btValidar, cardBusca,
          editEtiquetawEstoque, imgQrCodeEmbalagem, listaDocumentos, tilEtiquetawEstoque, tvTitulo,
          viewHeader);
    }
    // Turning the id into a name needs the root's Resources. The exception type is
    // NullPointerException even though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
