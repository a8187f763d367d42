/*
 * Wraps the dialog_replace_promocode_to_cart layout, exposing its RelativeLayout root and four
 * required children: a container, cancel and replace buttons, and the code text. Instances come
 * only from the static methods, since the constructor is private. inflate builds the view tree and
 * delegates to bind, which checks that every child exists before creating the holder. A failed
 * lookup ends bind with an exception naming the first absent id, so returned fields are never
 * null.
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

public final class DialogReplacePromocodeToCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogPromocodeCancel;

  @NonNull
  public final HxButton dialogPromocodeReplaceToCart;

  @NonNull
  public final TextView promotioncodeDialogCode;

  private DialogReplacePromocodeToCartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout customView, @NonNull HxButton dialogPromocodeCancel,
      @NonNull HxButton dialogPromocodeReplaceToCart, @NonNull TextView promotioncodeDialogCode) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogPromocodeCancel = dialogPromocodeCancel;
    this.dialogPromocodeReplaceToCart = dialogPromocodeReplaceToCart;
    this.promotioncodeDialogCode = promotioncodeDialogCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplacePromocodeToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container, so the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplacePromocodeToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root.
    // Attaching is therefore left to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_replace_promocode_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplacePromocodeToCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.custom_view;
      FrameLayout customView = rootView.findViewById(R.id.custom_view);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_promocode_cancel;
      HxButton dialogPromocodeCancel = rootView.findViewById(R.id.dialog_promocode_cancel);
      if (dialogPromocodeCancel == null) {
        break missingId;
      }

      id = R.id.dialog_promocode_replace_to_cart;
      HxButton dialogPromocodeReplaceToCart = rootView.findViewById(R.id.dialog_promocode_replace_to_cart);
      if (dialogPromocodeReplaceToCart == null) {
        break missingId;
      }

      id = R.id.promotioncode_dialog_code;
      TextView promotioncodeDialogCode = rootView.findViewById(R.id.promotioncode_dialog_code);
      if (promotioncodeDialogCode == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. A root of another type fails the cast only after
      // all four children have been found.
      return new DialogReplacePromocodeToCartBinding((RelativeLayout) rootView, customView,
          dialogPromocodeCancel, dialogPromocodeReplaceToCart, promotioncodeDialogCode);
    }
    // Lookup order decides which id is reported. With both buttons missing, the message names
    // dialog_promocode_cancel because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
