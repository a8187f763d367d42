/*
 * Binds the fragment_checkout_success layout: inflate creates the tree detached, optionally adds
 * it to a parent, and bind resolves two text views, the app bar and the close button under the
 * root. filterRoot is not looked up; it is the root view itself, cast to CoordinatorLayout, so it
 * and getRoot return the same object. A missing child stops binding with a NullPointerException
 * that names its resource.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentCheckoutSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView checkoutEmailInfo;

  @NonNull
  public final TextView checkoutOrderInfo;

  @NonNull
  public final HxButton closeButton;

  /**
   * Same instance as rootView; see the cast in bind.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  private FragmentCheckoutSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView checkoutEmailInfo,
      @NonNull TextView checkoutOrderInfo, @NonNull HxButton closeButton,
      @NonNull CoordinatorLayout filterRoot) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.checkoutEmailInfo = checkoutEmailInfo;
    this.checkoutOrderInfo = checkoutOrderInfo;
    this.closeButton = closeButton;
    this.filterRoot = filterRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the parent's layout params while
    // letting this method control attachment; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing ID in the
    // order appbar, checkoutEmailInfo, checkoutOrderInfo, closeButton.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.checkoutEmailInfo;
      TextView checkoutEmailInfo = rootView.findViewById(id);
      if (checkoutEmailInfo == null) {
        break missingId;
      }

      id = R.id.checkoutOrderInfo;
      TextView checkoutOrderInfo = rootView.findViewById(id);
      if (checkoutOrderInfo == null) {
        break missingId;
      }

      id = R.id.closeButton;
      HxButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Cast happens only after every lookup succeeds; a root of another type throws
      // ClassCastException here instead of a missing-view error.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      return new FragmentCheckoutSuccessBinding((CoordinatorLayout) rootView, appbar,
          checkoutEmailInfo, checkoutOrderInfo, closeButton, filterRoot);
    }
    // getResourceName converts the int ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
