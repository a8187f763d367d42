/*
 * Holds typed references to the four required children of the dialog_add_promocode_to_cart layout
 * and to its RelativeLayout root. Both inflate overloads inflate that layout and end in bind, and
 * bind can also wrap a tree inflated elsewhere. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent, throwing an exception that names it. Any binding it
 * returns therefore has every field non-null.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DialogAddPromocodeToCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogPromocodeAddToCart;

  @NonNull
  public final HxButton dialogPromocodeCancel;

  @NonNull
  public final TextView promotioncodeDialogCode;

  private DialogAddPromocodeToCartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout customView, @NonNull HxButton dialogPromocodeAddToCart,
      @NonNull HxButton dialogPromocodeCancel, @NonNull TextView promotioncodeDialogCode) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogPromocodeAddToCart = dialogPromocodeAddToCart;
    this.dialogPromocodeCancel = dialogPromocodeCancel;
    this.promotioncodeDialogCode = promotioncodeDialogCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPromocodeToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPromocodeToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // that container. Attaching is done by hand below, so when attachToParent is true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_add_promocode_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPromocodeToCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.custom_view;
      FrameLayout customView = rootView.findViewById(R.id.custom_view);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_promocode_add_to_cart;
      HxButton dialogPromocodeAddToCart = rootView.findViewById(R.id.dialog_promocode_add_to_cart);
      if (dialogPromocodeAddToCart == null) {
        break missingId;
      }

      id = R.id.dialog_promocode_cancel;
      HxButton dialogPromocodeCancel = rootView.findViewById(R.id.dialog_promocode_cancel);
      if (dialogPromocodeCancel == null) {
        break missingId;
      }

      id = R.id.promotioncode_dialog_code;
      TextView promotioncodeDialogCode = rootView.findViewById(R.id.promotioncode_dialog_code);
      if (promotioncodeDialogCode == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other type fails this cast with
      // ClassCastException, even after every lookup has succeeded.
      return new DialogAddPromocodeToCartBinding((RelativeLayout) rootView, customView,
          dialogPromocodeAddToCart, dialogPromocodeCancel, promotioncodeDialogCode);
    }
    // Reached only by a break, with id holding the first absent view in lookup order. If both
    // dialog_promocode_cancel and promotioncode_dialog_code are missing, the message names only
    // the cancel button, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
