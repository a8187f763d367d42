/*
 * Gives typed access to the eighteen children of a product row layout. The children are of several
 * kinds: plain views, text views, two nested ConstraintLayouts, a LinearLayout, an image view, a
 * checkbox and three custom widgets. inflate builds the row and always hands its root to bind.
 * bind resolves the children by ID in a fixed order and constructs the holder only when all are
 * present. The first missing ID ends the search and raises an exception naming it; otherwise the
 * caller fills and wires the row through the public fields.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.view.views.DropDownView;
import de.taltenex.view.views.PriceLayout;

public final class DelegateWishlistProductBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The fields constraintLayout2 and layout are separate nested
   * ConstraintLayouts, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final View clickArea;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final View divider;

  @NonNull
  public final DropDownView dropdownSize;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nowAvailable;

  @NonNull
  public final TextView pricePerUnit;

  @NonNull
  public final CheckBox productCheckbox;

  @NonNull
  public final TextView productColor;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final View productImagePlaceholder;

  @NonNull
  public final LinearLayout productInfo;

  @NonNull
  public final PriceLayout productPrice;

  @NonNull
  public final TextView productState;

  @NonNull
  public final View rightPadding;

  @NonNull
  public final HxButton shoppingBagBtn;

  /**
   * Receives every view already resolved by bind. The constructor is private, so bind is the only
   * way to obtain an instance, and bind passes no null view.
   */
  private DelegateWishlistProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPadding, @NonNull View clickArea,
      @NonNull ConstraintLayout constraintLayout2, @NonNull View divider,
      @NonNull DropDownView dropdownSize, @NonNull TextView headlineTitle,
      @NonNull ConstraintLayout layout, @NonNull TextView nowAvailable,
      @NonNull TextView pricePerUnit, @NonNull CheckBox productCheckbox,
      @NonNull TextView productColor, @NonNull ImageView productImage,
      @NonNull View productImagePlaceholder, @NonNull LinearLayout productInfo,
      @NonNull PriceLayout productPrice, @NonNull TextView productState,
      @NonNull View rightPadding, @NonNull HxButton shoppingBagBtn) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.clickArea = clickArea;
    this.constraintLayout2 = constraintLayout2;
    this.divider = divider;
    this.dropdownSize = dropdownSize;
    this.headlineTitle = headlineTitle;
    this.layout = layout;
    this.nowAvailable = nowAvailable;
    this.pricePerUnit = pricePerUnit;
    this.productCheckbox = productCheckbox;
    this.productColor = productColor;
    this.productImage = productImage;
    this.productImagePlaceholder = productImagePlaceholder;
    this.productInfo = productInfo;
    this.productPrice = productPrice;
    this.productState = productState;
    this.rightPadding = rightPadding;
    this.shoppingBagBtn = shoppingBagBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateWishlistProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateWishlistProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root, which bind needs because it casts that root to
    // ConstraintLayout. A non-null parent still supplies layout parameters, and addView attaches
    // the row only on request.
    View root = inflater.inflate(R.layout.delegate_wishlist_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateWishlistProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and each one rewrites id first, so when a null check breaks
    // out, id names the missing view. For example, with every view present except now_available,
    // the first seven lookups succeed and id is set to R.id.now_available. Its lookup returns
    // null, so the break skips the remaining ten lookups and the return, and the message carries
    // the resource name of now_available.
    missingId: {
      id = R.id.bottomPadding;
      View bottomPadding = rootView.findViewById(id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropdown_size;
      // The declared type acts as a cast: a view under dropdown_size that is not a DropDownView
      // throws ClassCastException here rather than breaking out with a message.
      DropDownView dropdownSize = rootView.findViewById(id);
      if (dropdownSize == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = rootView.findViewById(id);
      if (headlineTitle == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns a single match, so if this
      // ID occurred more than once, only one of those views would be bound.
      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.now_available;
      TextView nowAvailable = rootView.findViewById(id);
      if (nowAvailable == null) {
        break missingId;
      }

      id = R.id.pricePerUnit;
      TextView pricePerUnit = rootView.findViewById(id);
      if (pricePerUnit == null) {
        break missingId;
      }

      id = R.id.productCheckbox;
      CheckBox productCheckbox = rootView.findViewById(id);
      if (productCheckbox == null) {
        break missingId;
      }

      id = R.id.productColor;
      TextView productColor = rootView.findViewById(id);
      if (productColor == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productImagePlaceholder;
      View productImagePlaceholder = rootView.findViewById(id);
      if (productImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.productInfo;
      LinearLayout productInfo = rootView.findViewById(id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.productPrice;
      PriceLayout productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productState;
      TextView productState = rootView.findViewById(id);
      if (productState == null) {
        break missingId;
      }

      id = R.id.rightPadding;
      View rightPadding = rootView.findViewById(id);
      if (rightPadding == null) {
        break missingId;
      }

      id = R.id.shoppingBagBtn;
      HxButton shoppingBagBtn = rootView.findViewById(id);
      if (shoppingBagBtn == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. The root cast needs the layout's
      // top element to be a ConstraintLayout; otherwise ClassCastException is thrown here.
      return new DelegateWishlistProductBinding((ConstraintLayout) rootView, bottomPadding,
          clickArea, constraintLayout2, divider, dropdownSize, headlineTitle, layout, nowAvailable,
          pricePerUnit, productCheckbox, productColor, productImage, productImagePlaceholder,
          productInfo, productPrice, productState, rightPadding, shoppingBagBtn);
    }
    // Only the break paths get here. getResourceName turns the numeric id into the full resource
    // name, so the failure points at the absent element in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
