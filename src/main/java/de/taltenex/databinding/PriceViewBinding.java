/*
 * Binds the price view layout into an existing parent: inflate adds the layout's content directly
 * to the parent, and the binding's root is that parent rather than a newly inflated view. bind
 * then finds the price text and the price line image by ID within it, and throws naming the first
 * missing ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import java.util.Objects;

public final class PriceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView priceLine;

  private PriceViewBinding(@NonNull View rootView, @NonNull TextView price,
      @NonNull ImageView priceLine) {
    this.rootView = rootView;
    this.price = price;
    this.priceLine = priceLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflation adds the content to parent, so bind below
    // searches the parent and getRoot returns it.
    inflater.inflate(R.layout.price_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_line;
      ImageView priceLine = rootView.findViewById(id);
      if (priceLine == null) {
        break missingId;
      }

      return new PriceViewBinding(rootView, price, priceLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
