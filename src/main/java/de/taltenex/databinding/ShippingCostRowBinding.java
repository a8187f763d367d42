/*
 * Binds one shipping cost row, a ConstraintLayout root with a description text and a price text.
 * The inflate methods end in bind, which looks up shippingDesc then shippingPrice and returns a
 * binding only when both exist; otherwise it throws naming the first missing ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ShippingCostRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shippingDesc;

  @NonNull
  public final TextView shippingPrice;

  private ShippingCostRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shippingDesc, @NonNull TextView shippingPrice) {
    this.rootView = rootView;
    this.shippingDesc = shippingDesc;
    this.shippingPrice = shippingPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingCostRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingCostRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the row is added to it afterwards
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.shipping_cost_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingCostRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shippingDesc;
      TextView shippingDesc = rootView.findViewById(id);
      if (shippingDesc == null) {
        break missingId;
      }

      id = R.id.shippingPrice;
      TextView shippingPrice = rootView.findViewById(id);
      if (shippingPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; both text views have
      // already been checked at this point.
      return new ShippingCostRowBinding((ConstraintLayout) rootView, shippingDesc, shippingPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
