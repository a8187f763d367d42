/*
 * Gives typed access to the checkout section of a cart: a custom checkout button, headline, info
 * and price texts, and a divider view, under a ConstraintLayout root. inflate creates the layout
 * and passes it to bind. bind resolves the five children by id and builds the binding only once
 * all of them are found.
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
import de.taltenex.components.HxButton;

public final class DelegateCartCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HxButton checkoutButton;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView info;

  @NonNull
  public final View line;

  @NonNull
  public final TextView price;

  private DelegateCartCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HxButton checkoutButton, @NonNull TextView headline, @NonNull TextView info,
      @NonNull View line, @NonNull TextView price) {
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.headline = headline;
    this.info = info;
    this.line = line;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateCartCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateCartCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true the view is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.delegate_cart_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateCartCheckoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order, and the first null result breaks to the shared error path
    // below with id naming that view. For example, a layout without R.id.info fails there even if
    // price is also absent.
    missingId: {
      id = R.id.checkout_button;
      HxButton checkoutButton = rootView.findViewById(id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root other than ConstraintLayout raises
      // ClassCastException here, after all children were found.
      return new DelegateCartCheckoutBinding((ConstraintLayout) rootView, checkoutButton, headline,
          info, line, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
