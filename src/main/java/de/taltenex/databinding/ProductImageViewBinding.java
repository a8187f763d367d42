/*
 * Binds the product image view layout inside an existing parent, whose single ImageView is found
 * by ID after inflation adds it to the parent. The parent then serves as the binding's root.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import java.util.Objects;

public final class ProductImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  private ProductImageViewBinding(@NonNull View rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message parent before any inflation when parent is null.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.product_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductImageViewBinding bind(@NonNull View rootView) {
    // With one child there is no labelled block; a null lookup throws at once, naming imageView.
    int id = R.id.imageView;
    ImageView imageView = rootView.findViewById(id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProductImageViewBinding(rootView, imageView);
  }
}
