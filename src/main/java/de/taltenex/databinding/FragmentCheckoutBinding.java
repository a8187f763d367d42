/*
 * Binds the fragment_checkout layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to a parent only on request, then hands the root to bind. bind finds each
 * required child by ID under the root and throws as soon as one is absent. Instances come only
 * from bind, because the constructor is private.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.model.web.TaltenexWebView;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TaltenexWebView checkoutWebview;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView webRecycler;

  private FragmentCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TaltenexWebView checkoutWebview,
      @NonNull CoordinatorLayout filterRoot, @NonNull Toolbar toolbar,
      @NonNull RecyclerView webRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.checkoutWebview = checkoutWebview;
    this.filterRoot = filterRoot;
    this.toolbar = toolbar;
    this.webRecycler = webRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive layout params from
    // parent without adding the view; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null test, so a break leaves id naming the first
    // missing view in the order appbar, checkoutWebview, toolbar, webRecycler.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.checkoutWebview;
      TaltenexWebView checkoutWebview = rootView.findViewById(id);
      if (checkoutWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a CoordinatorLayout, after
      // appbar and checkoutWebview were already found.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webRecycler;
      RecyclerView webRecycler = rootView.findViewById(id);
      if (webRecycler == null) {
        break missingId;
      }

      return new FragmentCheckoutBinding((CoordinatorLayout) rootView, appbar, checkoutWebview,
          filterRoot, toolbar, webRecycler);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
