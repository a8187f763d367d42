/*
 * Binds the delegate_recommendation_product layout, whose RelativeLayout root holds nine looked-up
 * children: product image, placeholder, badge, name, price container, a PriceLayout, a LabelView,
 * a click-target view and a LottieAnimationView. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves the children by id in field order and throws at the first
 * missing one. recommendationProductWrapper is not looked up: bind assigns it the root itself, so
 * it and getRoot refer to the same view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;
import de.taltenex.view.views.LabelView;
import de.taltenex.view.views.PriceLayout;

public final class DelegateRecommendationProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelView labelFlexbox;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final ImageView productBadge;

  @NonNull
  public final ImageView productImage;

  /**
   * Declared as plain View, as is productRecommendationClickView, so bind accepts any view class
   * under these two ids.
   */
  @NonNull
  public final View productImagePlaceholder;

  @NonNull
  public final TextView productName;

  @NonNull
  public final PriceLayout productPrice;

  @NonNull
  public final View productRecommendationClickView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout recommendationProductWrapper;

  @NonNull
  public final LottieAnimationView wishlistButton;

  private DelegateRecommendationProductBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelView labelFlexbox, @NonNull LinearLayout priceContainer,
      @NonNull ImageView productBadge, @NonNull ImageView productImage,
      @NonNull View productImagePlaceholder, @NonNull TextView productName,
      @NonNull PriceLayout productPrice, @NonNull View productRecommendationClickView,
      @NonNull RelativeLayout recommendationProductWrapper,
      @NonNull LottieAnimationView wishlistButton) {
    this.rootView = rootView;
    this.labelFlexbox = labelFlexbox;
    this.priceContainer = priceContainer;
    this.productBadge = productBadge;
    this.productImage = productImage;
    this.productImagePlaceholder = productImagePlaceholder;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productRecommendationClickView = productRecommendationClickView;
    this.recommendationProductWrapper = recommendationProductWrapper;
    this.wishlistButton = wishlistButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateRecommendationProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateRecommendationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters. The add below runs just when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_recommendation_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateRecommendationProductBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      id = R.id.labelFlexbox;
      // The lookup result is cast to the project's LabelView class, so the view with this id must
      // be a LabelView or a subclass, otherwise ClassCastException is thrown.
      LabelView labelFlexbox = rootView.findViewById(id);
      if (labelFlexbox == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = rootView.findViewById(id);
      if (priceContainer == null) {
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
      // Same rule for PriceLayout: a view of another class under productPrice fails the cast
      // rather than being reported missing.
      PriceLayout productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productRecommendationClickView;
      View productRecommendationClickView = rootView.findViewById(id);
      if (productRecommendationClickView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a RelativeLayout fails only
      // after the first eight children were found.
      RelativeLayout recommendationProductWrapper = (RelativeLayout) rootView;

      id = R.id.wishlistButton;
      // The LottieAnimationView is checked last, so its id is reported only when all eight earlier
      // lookups succeeded.
      LottieAnimationView wishlistButton = rootView.findViewById(id);
      if (wishlistButton == null) {
        break missingId;
      }

      return new DelegateRecommendationProductBinding((RelativeLayout) rootView, labelFlexbox,
          priceContainer, productBadge, productImage, productImagePlaceholder, productName,
          productPrice, productRecommendationClickView, recommendationProductWrapper,
          wishlistButton);
    }
    // For example, if productPrice is absent, id stays at R.id.productPrice, the later lookups are
    // skipped, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
