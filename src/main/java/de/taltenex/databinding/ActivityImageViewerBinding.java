/*
 * Binds the activity_image_viewer layout, a CoordinatorLayout root that is also exposed as
 * contentContainer, with a toolbar, a RecyclerView for images, a ScrollingPagerIndicator and a
 * pager RelativeLayout. bind resolves the four children by ID in a fixed order and returns the
 * holder only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentContainer;

  @NonNull
  public final RecyclerView imageViewer;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImageViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentContainer, @NonNull RecyclerView imageViewer,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull RelativeLayout pagerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageViewer = imageViewer;
    this.pagerIndicator = pagerIndicator;
    this.pagerLayout = pagerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only on request; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // The root doubles as contentContainer, so both fields reference the same view; a root that is
    // not a CoordinatorLayout throws ClassCastException here.
    CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

    int id;
    // Lookups run image_viewer, pager_indicator, pager_layout, toolbar; if two are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.image_viewer;
      RecyclerView imageViewer = rootView.findViewById(id);
      if (imageViewer == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      ScrollingPagerIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      RelativeLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityImageViewerBinding((CoordinatorLayout) rootView, contentContainer,
          imageViewer, pagerIndicator, pagerLayout, toolbar);
    }
    // Reached only through break, when id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
