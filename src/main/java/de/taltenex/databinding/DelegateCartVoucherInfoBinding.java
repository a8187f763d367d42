/*
 * Binds a single-text voucher info layout under a ConstraintLayout root. With only one child, bind
 * does the lookup and the error inline instead of using a labeled block.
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

public final class DelegateCartVoucherInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info;

  private DelegateCartVoucherInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateCartVoucherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateCartVoucherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.delegate_cart_voucher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateCartVoucherInfoBinding bind(@NonNull View rootView) {
    int id = R.id.info;
    TextView info = rootView.findViewById(id);
    // A null result means the layout lacks R.id.info, and the message gives its full resource name
    // from getResources.
    if (info == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the child check, so a root that is not a ConstraintLayout fails
    // here with ClassCastException.
    return new DelegateCartVoucherInfoBinding((ConstraintLayout) rootView, info);
  }
}
