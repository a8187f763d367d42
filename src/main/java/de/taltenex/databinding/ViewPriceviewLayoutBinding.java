/*
 * Gives typed access to three PriceView children of the view_priceview_layout layout, which is
 * inflated directly into a required parent. inflate adds the layout's views to parent and binds
 * against parent. So getRoot returns that parent, and bind searches it for the current, new and
 * old price views.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.PriceView;

public final class ViewPriceviewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PriceView priceViewCurrent;

  @NonNull
  public final PriceView priceViewNew;

  @NonNull
  public final PriceView priceViewOld;

  private ViewPriceviewLayoutBinding(@NonNull View rootView, @NonNull PriceView priceViewCurrent,
      @NonNull PriceView priceViewNew, @NonNull PriceView priceViewOld) {
    this.rootView = rootView;
    this.priceViewCurrent = priceViewCurrent;
    this.priceViewNew = priceViewNew;
    this.priceViewOld = priceViewOld;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent; the returned view is ignored and parent
    // is bound instead.
    inflater.inflate(R.layout.view_priceview_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPriceviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceViewCurrent;
      PriceView priceViewCurrent = rootView.findViewById(id);
      if (priceViewCurrent == null) {
        break missingId;
      }

      id = R.id.priceViewNew;
      PriceView priceViewNew = rootView.findViewById(id);
      if (priceViewNew == null) {
        break missingId;
      }

      id = R.id.priceViewOld;
      PriceView priceViewOld = rootView.findViewById(id);
      if (priceViewOld == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view containing the three IDs can be bound.
      return new ViewPriceviewLayoutBinding(rootView, priceViewCurrent, priceViewNew, priceViewOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
