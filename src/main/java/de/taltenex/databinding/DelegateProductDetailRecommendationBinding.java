/*
 * Wraps an inflated recommendation section: a ConstraintLayout root holding a blocker View, a
 * headline TextView and a RecyclerView. Inflation goes through bind, which looks up the three
 * children by ID, stops at the first absent one and otherwise builds the holder. The root is
 * exposed twice, through getRoot and through the recommendationWrapper field, and both point to
 * the same object.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateProductDetailRecommendationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View recommendationBlocker;

  @NonNull
  public final TextView recommendationHeadline;

  @NonNull
  public final RecyclerView recommendationRecycler;

  /**
   * Not looked up by ID; bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout recommendationWrapper;

  private DelegateProductDetailRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View recommendationBlocker, @NonNull TextView recommendationHeadline,
      @NonNull RecyclerView recommendationRecycler,
      @NonNull ConstraintLayout recommendationWrapper) {
    this.rootView = rootView;
    this.recommendationBlocker = recommendationBlocker;
    this.recommendationHeadline = recommendationHeadline;
    this.recommendationRecycler = recommendationRecycler;
    this.recommendationWrapper = recommendationWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductDetailRecommendationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductDetailRecommendationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root that bind expects. When attachToParent is
    // true, addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_product_detail_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductDetailRecommendationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Checks run blocker, headline, recycler; when several are absent, only the first one is
      // reported.
      id = R.id.recommendation_blocker;
      View recommendationBlocker = rootView.findViewById(id);
      if (recommendationBlocker == null) {
        break missingId;
      }

      id = R.id.recommendation_headline;
      TextView recommendationHeadline = rootView.findViewById(id);
      if (recommendationHeadline == null) {
        break missingId;
      }

      id = R.id.recommendation_recycler;
      RecyclerView recommendationRecycler = rootView.findViewById(id);
      if (recommendationRecycler == null) {
        break missingId;
      }

      // Same object as the root, cast to ConstraintLayout; a root of another type throws
      // ClassCastException here.
      ConstraintLayout recommendationWrapper = (ConstraintLayout) rootView;

      return new DelegateProductDetailRecommendationBinding((ConstraintLayout) rootView,
          recommendationBlocker, recommendationHeadline, recommendationRecycler,
          recommendationWrapper);
    }
    // Resolves the ID last assigned before the break to its resource name, e.g.
    // R.id.recommendation_recycler when only the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
