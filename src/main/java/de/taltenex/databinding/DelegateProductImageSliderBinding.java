/*
 * Wraps an image slider section: a ConstraintLayout root with a RecyclerView, a
 * ScrollingPagerIndicator and a badge ImageView. Both inflate overloads end in bind. bind finds
 * the three children by ID in the order pager indicator, badge, recycler. It builds the holder, or
 * throws naming the first missing ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class DelegateProductImageSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final ImageView productBadge;

  @NonNull
  public final RecyclerView recyclerView;

  private DelegateProductImageSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull ImageView productBadge,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.productBadge = productBadge;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root. The explicit addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_product_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductImageSliderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported when several are absent: with both badge
      // and recycler missing, only R.id.productBadge is named.
      id = R.id.pager_indicator;
      ScrollingPagerIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.productBadge;
      ImageView productBadge = rootView.findViewById(id);
      if (productBadge == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DelegateProductImageSliderBinding((ConstraintLayout) rootView, pagerIndicator,
          productBadge, recyclerView);
    }
    // getResourceName turns the int ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
