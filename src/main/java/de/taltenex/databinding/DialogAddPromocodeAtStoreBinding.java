/*
 * Binds a dialog layout whose RelativeLayout root holds a FrameLayout container, two custom
 * buttons and a custom barcode view. Either inflate overload produces the tree and hands it to
 * bind. bind resolves the four children in a fixed order and returns the holder when all exist;
 * otherwise it throws with the name of the first missing ID. Content and click handling are left
 * to the caller through the public fields.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.view.views.BarcodeView;

public final class DialogAddPromocodeAtStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogPromocodeAddToCart;

  @NonNull
  public final HxButton dialogPromocodeCancel;

  @NonNull
  public final BarcodeView promotioncodeBarcode;

  private DialogAddPromocodeAtStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout customView, @NonNull HxButton dialogPromocodeAddToCart,
      @NonNull HxButton dialogPromocodeCancel, @NonNull BarcodeView promotioncodeBarcode) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogPromocodeAddToCart = dialogPromocodeAddToCart;
    this.dialogPromocodeCancel = dialogPromocodeCancel;
    this.promotioncodeBarcode = promotioncodeBarcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPromocodeAtStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPromocodeAtStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the dialog's own root as the returned view, which bind then
    // casts. addView runs only when requested, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.dialog_add_promocode_at_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPromocodeAtStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If custom_view is found but dialog_promocode_add_to_cart is not, id holds
    // R.id.dialog_promocode_add_to_cart at the break. The cancel button and barcode view are then
    // not searched, and the message names the add-to-cart ID.
    missingId: {
      id = R.id.custom_view;
      FrameLayout customView = rootView.findViewById(id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_promocode_add_to_cart;
      HxButton dialogPromocodeAddToCart = rootView.findViewById(id);
      if (dialogPromocodeAddToCart == null) {
        break missingId;
      }

      id = R.id.dialog_promocode_cancel;
      HxButton dialogPromocodeCancel = rootView.findViewById(id);
      if (dialogPromocodeCancel == null) {
        break missingId;
      }

      id = R.id.promotioncode_barcode;
      // Assigning to BarcodeView casts the found view, so an element of another class under
      // promotioncode_barcode throws ClassCastException instead of breaking out.
      BarcodeView promotioncodeBarcode = rootView.findViewById(id);
      if (promotioncodeBarcode == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; any other root type fails this
      // cast with ClassCastException.
      return new DialogAddPromocodeAtStoreBinding((RelativeLayout) rootView, customView,
          dialogPromocodeAddToCart, dialogPromocodeCancel, promotioncodeBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
