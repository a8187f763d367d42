/*
 * Binds the shipping-costs section of a cart: a custom ShippingCostView content, a headline text
 * and a divider line inside a ConstraintLayout root. inflate loads the layout and passes it to
 * bind. bind looks up the three children in order and builds the binding only when all are
 * present.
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
import de.taltenex.view.views.ShippingCostView;

public final class DelegateCartShippingCostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShippingCostView content;

  @NonNull
  public final TextView headline;

  @NonNull
  public final View line;

  private DelegateCartShippingCostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShippingCostView content, @NonNull TextView headline, @NonNull View line) {
    this.rootView = rootView;
    this.content = content;
    this.headline = headline;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateCartShippingCostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateCartShippingCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the explicit addView below. The inflater itself never attaches,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.delegate_cart_shipping_costs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateCartShippingCostsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      // The generic findViewById takes its type from this declaration, so if R.id.content is
      // another view class the cast throws instead of returning null.
      ShippingCostView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new DelegateCartShippingCostsBinding((ConstraintLayout) rootView, content, headline,
          line);
    }
    // Reached only when a break left the block. id then holds the last id tried, for example
    // R.id.line when content and headline were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
