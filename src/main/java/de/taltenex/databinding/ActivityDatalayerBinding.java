/*
 * Binds the activity_datalayer layout: a CoordinatorLayout root with an app bar, a toolbar and a
 * RecyclerView. inflate creates the tree, and bind checks that all three child IDs exist before
 * returning a holder with final references to them.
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

public final class ActivityDatalayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView datalayerRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDatalayerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView datalayerRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.datalayerRecycler = datalayerRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatalayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatalayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root; attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_datalayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatalayerBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order appbar, datalayer_recycler, toolbar. The first null result
    // breaks out with id still holding that view's ID; for example, a missing toolbar is reported
    // as R.id.toolbar by its resource name.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.datalayer_recycler;
      RecyclerView datalayerRecycler = rootView.findViewById(id);
      if (datalayerRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDatalayerBinding((CoordinatorLayout) rootView, appbar, datalayerRecycler,
          toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
