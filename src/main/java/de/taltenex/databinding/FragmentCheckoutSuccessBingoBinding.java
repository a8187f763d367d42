/*
 * Binds the fragment_checkout_success_bingo layout, which has the most children of the checkout
 * bindings: an app bar, three text views, a close button and a linear scroll container. inflate
 * creates the tree without attaching, optionally adds it to a parent, and passes the root to bind.
 * bind checks each child in a fixed order and throws on the first one that is absent. filterRoot
 * is the root cast to CoordinatorLayout, so it and getRoot refer to the same view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentCheckoutSuccessBingoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView bingoCopy1;

  @NonNull
  public final TextView bingoCopy2;

  @NonNull
  public final TextView bingoHeadline;

  @NonNull
  public final HxButton closeButton;

  /**
   * Not a separate child: bind fills this with the root view itself.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final LinearLayout scrollContent;

  private FragmentCheckoutSuccessBingoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView bingoCopy1, @NonNull TextView bingoCopy2,
      @NonNull TextView bingoHeadline, @NonNull HxButton closeButton,
      @NonNull CoordinatorLayout filterRoot, @NonNull LinearLayout scrollContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bingoCopy1 = bingoCopy1;
    this.bingoCopy2 = bingoCopy2;
    this.bingoHeadline = bingoHeadline;
    this.closeButton = closeButton;
    this.filterRoot = filterRoot;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutSuccessBingoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutSuccessBingoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only borrows parent for layout params; when
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_checkout_success_bingo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutSuccessBingoBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure path; id is set before each findViewById, so a break leaves id
    // naming the missing view, checked as appbar, bingoCopy1, bingoCopy2, bingoHeadline,
    // closeButton, scrollContent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bingoCopy1;
      TextView bingoCopy1 = rootView.findViewById(id);
      if (bingoCopy1 == null) {
        break missingId;
      }

      id = R.id.bingoCopy2;
      TextView bingoCopy2 = rootView.findViewById(id);
      if (bingoCopy2 == null) {
        break missingId;
      }

      id = R.id.bingoHeadline;
      TextView bingoHeadline = rootView.findViewById(id);
      if (bingoHeadline == null) {
        break missingId;
      }

      id = R.id.closeButton;
      HxButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Placed before the scrollContent lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException even if scrollContent would also be missing.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.scrollContent;
      LinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      return new FragmentCheckoutSuccessBingoBinding((CoordinatorLayout) rootView, appbar,
          bingoCopy1, bingoCopy2, bingoHeadline, closeButton, filterRoot, scrollContent);
    }
    // Only a break reaches here; the message carries the resource name of id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
