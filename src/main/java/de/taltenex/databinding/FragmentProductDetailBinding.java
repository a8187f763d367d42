/*
 * Binds the fragment_product_detail layout to three typed child views. inflate builds the tree,
 * and bind looks up appbar, productDetailComposeView and toolbar by id. The private constructor
 * runs only after all three are found, so every field is non-null. If an id is missing, bind
 * throws a NullPointerException that names it.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;

/**
 * Binds fragment_product_detail. The product page itself is drawn by productDetailComposeView.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Must be a CoordinatorLayout, because bind casts the root to that type before it constructs the
   * binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView productDetailComposeView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentProductDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ComposeView productDetailComposeView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.productDetailComposeView = productDetailComposeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent false a null parent is allowed, and the
      // root comes back detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the first view that is missing.
    int id;
    // A failed lookup breaks to the throw. The order appbar, productDetailComposeView, toolbar
    // decides which id is reported when more than one is missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.productDetailComposeView;
      ComposeView productDetailComposeView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailComposeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentProductDetailBinding((CoordinatorLayout) rootView, appbar,
          productDetailComposeView, toolbar);
    }
    // id still holds the failed lookup, e.g. R.id.toolbar when only the toolbar is absent, and
    // getResourceName renders it as package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
