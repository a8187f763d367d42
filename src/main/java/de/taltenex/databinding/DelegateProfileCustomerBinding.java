/*
 * Binds the delegate_profile_customer layout to typed references for an avatar image and two text
 * views under a ConstraintLayout root. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by id and builds the holder, whose fields are final. bind can
 * also be called on a root view inflated elsewhere.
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

public final class DelegateProfileCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerNumber;

  private DelegateProfileCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView customerName,
      @NonNull TextView customerNumber) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.customerName = customerName;
    this.customerNumber = customerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout parameters from parent
    // without attaching it. Attaching happens separately below, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_profile_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileCustomerBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customerNumber;
      TextView customerNumber = rootView.findViewById(id);
      if (customerNumber == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new DelegateProfileCustomerBinding((ConstraintLayout) rootView, avatar, customerName,
          customerNumber);
    }
    // For example, if avatar is found but customerName is not, id still holds R.id.customerName,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
