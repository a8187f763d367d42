/*
 * Binds the product certificate layout, a ConstraintLayout root with two ProductImageView children
 * and a plain View with the ID view. The inflate methods end in bind, which looks up imageLeft,
 * imageRight and view in that order and builds the binding only when all three exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.ProductImageView;

public final class ProductCertificateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProductImageView imageLeft;

  @NonNull
  public final ProductImageView imageRight;

  @NonNull
  public final View view;

  private ProductCertificateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductImageView imageLeft, @NonNull ProductImageView imageRight,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCertificateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCertificateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with the parent used only for layout parameters; attaching is a separate
    // step below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_certificate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCertificateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageLeft;
      ProductImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ProductImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so a view of any type under this ID satisfies the lookup.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ProductCertificateViewBinding((ConstraintLayout) rootView, imageLeft, imageRight,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
