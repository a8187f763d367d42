/*
 * Binds the view_card_product_list_entry layout, exposing the product image, its placeholder view,
 * the name text and a PriceLayout as final fields. Either inflate overload builds the layout and
 * forwards its root to bind. bind finds the four children by ID and stops at the first missing one
 * with a NullPointerException naming it. It then casts the root to RelativeLayout.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.PriceLayout;

public final class ViewCardProductListEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView productListImage;

  /**
   * Held as a plain View, so any widget type carrying this ID satisfies bind.
   */
  @NonNull
  public final View productListImagePlaceholder;

  @NonNull
  public final TextView productName;

  /**
   * Looked up as PriceLayout, so the view with this ID must be that type or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PriceLayout productPrice;

  private ViewCardProductListEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView productListImage, @NonNull View productListImagePlaceholder,
      @NonNull TextView productName, @NonNull PriceLayout productPrice) {
    this.rootView = rootView;
    this.productListImage = productListImage;
    this.productListImagePlaceholder = productListImagePlaceholder;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardProductListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardProductListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the entry's own root, which bind
    // needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.view_card_product_list_entry, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardProductListEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.productListImage;
      ImageView productListImage = rootView.findViewById(id);
      if (productListImage == null) {
        break missingId;
      }

      id = R.id.productListImagePlaceholder;
      View productListImagePlaceholder = rootView.findViewById(id);
      if (productListImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      PriceLayout productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      return new ViewCardProductListEntryBinding((RelativeLayout) rootView, productListImage,
          productListImagePlaceholder, productName, productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
