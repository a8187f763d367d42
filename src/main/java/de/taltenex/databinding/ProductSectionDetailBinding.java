/*
 * Binds the product section detail layout into an existing parent: inflate adds the content to the
 * parent, then bind finds the ProductImageView and the text by ID under it. The binding's root is
 * the parent, not a separate inflated view, and a missing child raises a NullPointerException
 * naming its ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.ProductImageView;

import java.util.Objects;

public final class ProductSectionDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProductImageView detailImage;

  @NonNull
  public final TextView detailText;

  private ProductSectionDetailBinding(@NonNull View rootView,
      @NonNull ProductImageView detailImage, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.detailImage = detailImage;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before inflation.
    Objects.requireNonNull(parent, "parent");
    // Attaching inflation, so rootView in bind is the parent; detail_image is checked before
    // detail_text, and the first one missing is reported.
    inflater.inflate(R.layout.product_section_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductSectionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_image;
      ProductImageView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      return new ProductSectionDetailBinding(rootView, detailImage, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
