/*
 * Wraps a filter selection layout with a RelativeLayout root and two ImageViews reached by ID.
 * inflate loads the layout, optionally adds it to parent, and passes the root to bind. bind looks
 * up both images in field order and returns a holder only when both exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateFilterSelectionColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterColorImage;

  @NonNull
  public final ImageView filterColorSelected;

  private DelegateFilterSelectionColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filterColorImage, @NonNull ImageView filterColorSelected) {
    this.rootView = rootView;
    this.filterColorImage = filterColorImage;
    this.filterColorSelected = filterColorSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateFilterSelectionColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateFilterSelectionColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater never adds the view itself; adding happens only
    // through the attachToParent branch.
    View root = inflater.inflate(R.layout.delegate_filter_selection_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateFilterSelectionColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On the first null lookup the block is left with id still set to that ID, which the code
      // after the block reports.
      id = R.id.filterColorImage;
      ImageView filterColorImage = rootView.findViewById(id);
      if (filterColorImage == null) {
        break missingId;
      }

      id = R.id.filterColorSelected;
      ImageView filterColorSelected = rootView.findViewById(id);
      if (filterColorSelected == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a wrong root type shows up as
      // ClassCastException, not as the missing-ID exception.
      return new DelegateFilterSelectionColorBinding((RelativeLayout) rootView, filterColorImage,
          filterColorSelected);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
