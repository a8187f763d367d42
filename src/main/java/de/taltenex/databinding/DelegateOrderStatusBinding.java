/*
 * Binds an order-status layout whose root is itself an OrderStatusStack. The binding therefore
 * exposes no child fields, and getRoot is its only view accessor.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.OrderStatusStack;

public final class DelegateOrderStatusBinding implements ViewBinding {
  @NonNull
  private final OrderStatusStack rootView;

  private DelegateOrderStatusBinding(@NonNull OrderStatusStack rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OrderStatusStack getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateOrderStatusBinding bind(@NonNull View rootView) {
    // bind does no child lookups. The explicit null check gives a NullPointerException with
    // message "rootView", and the cast below throws ClassCastException if the root is not an
    // OrderStatusStack.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DelegateOrderStatusBinding((OrderStatusStack) rootView);
  }
}
