/*
 * Gives typed references to the views of the view_add2cart_layer layout: two buttons, a close
 * image, a container, a checkmark, a ComposeView and a title. The inflate overloads create the
 * tree and pass it to bind, which looks up each child by id and throws a NullPointerException
 * naming the first one absent. The root LinearLayout is exposed twice, through getRoot and as
 * fragmentHistoryMenuBottom.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class ViewAdd2cartLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HxButton addToCartLayerBtnClose;

  @NonNull
  public final HxButton addToCartLayerBtnToCart;

  @NonNull
  public final ImageView bottomSheetClose;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ComposeView composeView;

  /**
   * Not a child: bind assigns the root view itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Private, so only bind creates instances, after every argument has been found.
   */
  private ViewAdd2cartLayerBinding(@NonNull LinearLayout rootView,
      @NonNull HxButton addToCartLayerBtnClose, @NonNull HxButton addToCartLayerBtnToCart,
      @NonNull ImageView bottomSheetClose, @NonNull LinearLayout bottomSheetContainer,
      @NonNull ImageView checkmark, @NonNull ComposeView composeView,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.addToCartLayerBtnClose = addToCartLayerBtnClose;
    this.addToCartLayerBtnToCart = addToCartLayerBtnToCart;
    this.bottomSheetClose = bottomSheetClose;
    this.bottomSheetContainer = bottomSheetContainer;
    this.checkmark = checkmark;
    this.composeView = composeView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdd2cartLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdd2cartLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, which would make it return parent instead of the
    // inflated root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_add2cart_layer, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdd2cartLayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields; the first null leaves its id in id and jumps past
    // the return to the error path.
    missingId: {
      id = R.id.add_to_cart_layer_btn_close;
      HxButton addToCartLayerBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (addToCartLayerBtnClose == null) {
        break missingId;
      }

      id = R.id.add_to_cart_layer_btn_to_cart;
      HxButton addToCartLayerBtnToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCartLayerBtnToCart == null) {
        break missingId;
      }

      id = R.id.bottomSheetClose;
      ImageView bottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetClose == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Taken as the root itself rather than searched for; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new ViewAdd2cartLayerBinding((LinearLayout) rootView, addToCartLayerBtnClose,
          addToCartLayerBtnToCart, bottomSheetClose, bottomSheetContainer, checkmark, composeView,
          fragmentHistoryMenuBottom, sheetTitle);
    }
    // Turns the numeric id of the first missing view into its resource name, such as
    // "de.taltenex:id/sheetTitle", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
