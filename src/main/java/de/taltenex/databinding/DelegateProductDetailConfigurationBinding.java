/*
 * Binds the product-detail configuration block, a ConstraintLayout holding twelve required views:
 * an add button, a brand image, two drop-downs, labels, price views and several texts. The inflate
 * overloads create the block detached and pass it to bind. bind finds each child in field order
 * and fails on the first absent one. The constructor is private, so every instance comes from
 * bind.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.view.views.DropDownView;
import de.taltenex.view.views.LabelView;
import de.taltenex.view.views.PriceLayout;

public final class DelegateProductDetailConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HxButton addToCard;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final DropDownView dropdownAmount;

  @NonNull
  public final DropDownView dropdownSize;

  @NonNull
  public final LabelView labelFlexbox;

  @NonNull
  public final TextView pricePerUnit;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView productMarketing;

  @NonNull
  public final TextView productName;

  @NonNull
  public final PriceLayout productPrice;

  @NonNull
  public final TextView productState;

  @NonNull
  public final TextView shippingLink;

  /**
   * Takes the root and the twelve children in field order and stores them unchanged. bind calls it
   * only after all lookups succeeded, so none of these fields is null.
   */
  private DelegateProductDetailConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull HxButton addToCard, @NonNull ImageView brandImage,
      @NonNull DropDownView dropdownAmount, @NonNull DropDownView dropdownSize,
      @NonNull LabelView labelFlexbox, @NonNull TextView pricePerUnit,
      @NonNull TextView productInfo, @NonNull TextView productMarketing,
      @NonNull TextView productName, @NonNull PriceLayout productPrice,
      @NonNull TextView productState, @NonNull TextView shippingLink) {
    this.rootView = rootView;
    this.addToCard = addToCard;
    this.brandImage = brandImage;
    this.dropdownAmount = dropdownAmount;
    this.dropdownSize = dropdownSize;
    this.labelFlexbox = labelFlexbox;
    this.pricePerUnit = pricePerUnit;
    this.productInfo = productInfo;
    this.productMarketing = productMarketing;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productState = productState;
    this.shippingLink = shippingLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductDetailConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the root's own
    // layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductDetailConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the block itself rather than parent, which bind needs because it
    // casts its argument to ConstraintLayout. Attaching is done separately below, only when
    // requested.
    View root = inflater.inflate(R.layout.delegate_product_detail_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductDetailConfigurationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.addToCard;
      HxButton addToCard = rootView.findViewById(id);
      if (addToCard == null) {
        break missingId;
      }

      id = R.id.brandImage;
      ImageView brandImage = rootView.findViewById(id);
      if (brandImage == null) {
        break missingId;
      }

      // The drop-down ids use underscores, dropdown_amount and dropdown_size, unlike the camelCase
      // ids of the other children. The lookup must use these exact resource names.
      id = R.id.dropdown_amount;
      DropDownView dropdownAmount = rootView.findViewById(id);
      if (dropdownAmount == null) {
        break missingId;
      }

      id = R.id.dropdown_size;
      DropDownView dropdownSize = rootView.findViewById(id);
      if (dropdownSize == null) {
        break missingId;
      }

      id = R.id.labelFlexbox;
      LabelView labelFlexbox = rootView.findViewById(id);
      if (labelFlexbox == null) {
        break missingId;
      }

      id = R.id.pricePerUnit;
      TextView pricePerUnit = rootView.findViewById(id);
      if (pricePerUnit == null) {
        break missingId;
      }

      id = R.id.productInfo;
      TextView productInfo = rootView.findViewById(id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.productMarketing;
      TextView productMarketing = rootView.findViewById(id);
      if (productMarketing == null) {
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

      id = R.id.productState;
      TextView productState = rootView.findViewById(id);
      if (productState == null) {
        break missingId;
      }

      id = R.id.shippingLink;
      TextView shippingLink = rootView.findViewById(id);
      if (shippingLink == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups returned views. A layout lacking only
      // shippingLink breaks out at the last check with id set to R.id.shippingLink, so the cast of
      // the root never runs.
      return new DelegateProductDetailConfigurationBinding((ConstraintLayout) rootView, addToCard,
          brandImage, dropdownAmount, dropdownSize, labelFlexbox, pricePerUnit, productInfo,
          productMarketing, productName, productPrice, productState, shippingLink);
    }
    // The message joins the fixed prefix with the full package:type/entry name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
