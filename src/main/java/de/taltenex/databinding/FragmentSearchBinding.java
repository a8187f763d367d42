/*
 * Binds the search screen layout, rooted in a CoordinatorLayout, to typed fields for its app bar,
 * collapsing toolbar, toolbar, product search view, progress frame and result RecyclerView.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or call bind on a view tree they already hold. bind looks up each required child by id in
 * a fixed order and hands them all to the private constructor, so an instance exists only when
 * every field refers to a found view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.taltenex.R;
import de.taltenex.view.views.ProductSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProductSearchView productSearchView;

  @NonNull
  public final FrameLayout searchProgressbar;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ProductSearchView productSearchView, @NonNull FrameLayout searchProgressbar,
      @NonNull RecyclerView searchRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.productSearchView = productSearchView;
    this.searchProgressbar = searchProgressbar;
    this.searchRecycler = searchRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout attributes of the root produce no LayoutParams
    // until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while still returning the layout's own root, which bind needs. Attaching is done
    // separately below, and when attachToParent is true the parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.productSearchView;
      ProductSearchView productSearchView = rootView.findViewById(id);
      if (productSearchView == null) {
        break missingId;
      }

      id = R.id.searchProgressbar;
      FrameLayout searchProgressbar = rootView.findViewById(id);
      if (searchProgressbar == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = rootView.findViewById(id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a CoordinatorLayout; any other root type
      // raises ClassCastException, even after all six lookups succeed.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          productSearchView, searchProgressbar, searchRecycler, toolbar);
    }
    // Example: if appbar is found but collapsing_toolbar is not, id still holds
    // R.id.collapsing_toolbar here, so the message names that entry even if later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
