/*
 * Binds a product tile made of ten required child views, among them images, price views, texts and
 * a Lottie animation view used as a wishlist button. Its single inflate adds the layout straight
 * into a required parent and binds that parent. As a result, getRoot returns the caller's
 * container rather than a newly inflated view. bind checks the children in a fixed order and
 * throws on the first one absent.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;
import de.taltenex.view.views.LabelView;
import de.taltenex.view.views.PriceLayout;
import de.taltenex.view.views.ProductColorLayout;

public final class DelegateProductBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind. When the binding comes
   * from inflate, that view is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProductColorLayout colorsContainer;

  @NonNull
  public final LabelView labelFlexbox;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView pricePerUnit;

  @NonNull
  public final ImageView productBadge;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final View productImagePlaceholder;

  @NonNull
  public final TextView productName;

  @NonNull
  public final PriceLayout productPrice;

  @NonNull
  public final LottieAnimationView wishlistButton;

  private DelegateProductBinding(@NonNull View rootView,
      @NonNull ProductColorLayout colorsContainer, @NonNull LabelView labelFlexbox,
      @NonNull LinearLayout priceContainer, @NonNull TextView pricePerUnit,
      @NonNull ImageView productBadge, @NonNull ImageView productImage,
      @NonNull View productImagePlaceholder, @NonNull TextView productName,
      @NonNull PriceLayout productPrice, @NonNull LottieAnimationView wishlistButton) {
    this.rootView = rootView;
    this.colorsContainer = colorsContainer;
    this.labelFlexbox = labelFlexbox;
    this.priceContainer = priceContainer;
    this.pricePerUnit = pricePerUnit;
    this.productBadge = productBadge;
    this.productImage = productImage;
    this.productImagePlaceholder = productImagePlaceholder;
    this.productName = productName;
    this.productPrice = productPrice;
    this.wishlistButton = wishlistButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's content to parent and
    // returns parent. bind is then run on parent, so its lookups search parent's whole subtree.
    inflater.inflate(R.layout.delegate_product, parent);
    return bind(parent);
  }

  @NonNull
  public static DelegateProductBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order, from colorsContainer to wishlistButton, and only the first
    // missing view is reported. For example, a tile lacking both productBadge and productName
    // fails naming productBadge.
    missingId: {
      id = R.id.colorsContainer;
      ProductColorLayout colorsContainer = rootView.findViewById(id);
      if (colorsContainer == null) {
        break missingId;
      }

      id = R.id.labelFlexbox;
      LabelView labelFlexbox = rootView.findViewById(id);
      if (labelFlexbox == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = rootView.findViewById(id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.pricePerUnit;
      TextView pricePerUnit = rootView.findViewById(id);
      if (pricePerUnit == null) {
        break missingId;
      }

      id = R.id.productBadge;
      ImageView productBadge = rootView.findViewById(id);
      if (productBadge == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productImagePlaceholder;
      // productImagePlaceholder is accepted as any View, so the layout may use any widget type for
      // it.
      View productImagePlaceholder = rootView.findViewById(id);
      if (productImagePlaceholder == null) {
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

      id = R.id.wishlistButton;
      LottieAnimationView wishlistButton = rootView.findViewById(id);
      if (wishlistButton == null) {
        break missingId;
      }

      // No cast is applied to the root, so a view of any type can be bound, as long as all ten
      // children are found under it.
      return new DelegateProductBinding(rootView, colorsContainer, labelFlexbox, priceContainer,
          pricePerUnit, productBadge, productImage, productImagePlaceholder, productName,
          productPrice, wishlistButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
