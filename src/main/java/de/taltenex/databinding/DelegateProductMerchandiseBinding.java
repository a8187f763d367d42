/*
 * Wraps an inflated product tile whose root is a FrameLayout. The tile holds an inner
 * ConstraintLayout and an image with a placeholder. It also has TextViews for title, colour, state
 * and unit price, a PriceLayout, an HxButton, a click-area View and two padding Views. bind looks
 * up all thirteen children by ID, in the alphabetical order of their field names. It constructs
 * the holder only when every one is found, and otherwise throws naming the first absent ID. The
 * inflate overloads only create the tree and delegate to bind.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.view.views.PriceLayout;

public final class DelegateProductMerchandiseBinding implements ViewBinding {
  /**
   * Outer container; the field named layout is a different, inner ConstraintLayout found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final View clickArea;

  @NonNull
  public final TextView headlineTitle;

  /**
   * Found by R.id.layout inside the root; not the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView pricePerUnit;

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
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private DelegateProductMerchandiseBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomPadding, @NonNull View clickArea, @NonNull TextView headlineTitle,
      @NonNull ConstraintLayout layout, @NonNull TextView pricePerUnit,
      @NonNull TextView productColor, @NonNull ImageView productImage,
      @NonNull View productImagePlaceholder, @NonNull LinearLayout productInfo,
      @NonNull PriceLayout productPrice, @NonNull TextView productState, @NonNull View rightPadding,
      @NonNull HxButton shoppingBagBtn) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.clickArea = clickArea;
    this.headlineTitle = headlineTitle;
    this.layout = layout;
    this.pricePerUnit = pricePerUnit;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductMerchandiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the tile gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductMerchandiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the FrameLayout root rather than the parent. The parent
    // argument only lets the inflater create matching layout parameters.
    View root = inflater.inflate(R.layout.delegate_product_merchandise, parent, false);
    // Requires a non-null parent; with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductMerchandiseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, then breaks on null, so the exception below names
      // the view that failed.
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

      id = R.id.headline_title;
      TextView headlineTitle = rootView.findViewById(id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      // findViewById's generic result is cast to ConstraintLayout on assignment. A view with this
      // ID of another class throws ClassCastException instead of breaking out.
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pricePerUnit;
      TextView pricePerUnit = rootView.findViewById(id);
      if (pricePerUnit == null) {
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

      // Reached only after all thirteen lookups succeed. The root cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      return new DelegateProductMerchandiseBinding((FrameLayout) rootView, bottomPadding, clickArea,
          headlineTitle, layout, pricePerUnit, productColor, productImage, productImagePlaceholder,
          productInfo, productPrice, productState, rightPadding, shoppingBagBtn);
    }
    // Example: if the first twelve views exist and only the shopping-bag button is absent, id is
    // R.id.shoppingBagBtn and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
