/*
 * Gives typed access to the five required views of the fragment_promotion_code_list layout, an
 * AppBarLayout, a FrameLayout, a LottieAnimationView, a RecyclerView and a Toolbar, together with
 * the CoordinatorLayout root. inflate turns the layout resource into views and passes the root to
 * bind. bind resolves the ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first one it could not find. The binding keeps only these final
 * references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;

/**
 * getRoot is declared to return CoordinatorLayout, which matches the cast made in bind.
 */
public final class FragmentPromotionCodeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout promotionCodeProgressView;

  @NonNull
  public final LottieAnimationView promotionCodeProgressbar;

  @NonNull
  public final RecyclerView promotionCodeRecycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind is the only caller, and it calls only once every lookup has returned a view.
   */
  private FragmentPromotionCodeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout promotionCodeProgressView,
      @NonNull LottieAnimationView promotionCodeProgressbar,
      @NonNull RecyclerView promotionCodeRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.promotionCodeProgressView = promotionCodeProgressView;
    this.promotionCodeProgressbar = promotionCodeProgressbar;
    this.promotionCodeRecycler = promotionCodeRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The given parent supplies layout params while attach is false. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_promotion_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionCodeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // The lookup is typed as FrameLayout, so a view of an unrelated class under this id throws
      // ClassCastException instead of reaching the missing-view exit.
      id = R.id.promotionCodeProgressView;
      FrameLayout promotionCodeProgressView = rootView.findViewById(id);
      if (promotionCodeProgressView == null) {
        break missingId;
      }

      // Assigning to LottieAnimationView casts the result, so the view under this id must be that
      // class or a subclass of it.
      id = R.id.promotionCodeProgressbar;
      LottieAnimationView promotionCodeProgressbar = rootView.findViewById(id);
      if (promotionCodeProgressbar == null) {
        break missingId;
      }

      id = R.id.promotionCodeRecycler;
      RecyclerView promotionCodeRecycler = rootView.findViewById(id);
      if (promotionCodeRecycler == null) {
        break missingId;
      }

      // toolbar is checked last in this binding, so if toolbar and appbar are both missing, the
      // message names appbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All five children have passed their null checks by this point. The cast requires the root
      // to be a CoordinatorLayout.
      return new FragmentPromotionCodeListBinding((CoordinatorLayout) rootView, appbar,
          promotionCodeProgressView, promotionCodeProgressbar, promotionCodeRecycler, toolbar);
    }
    // The message carries the full resource name of the first missing view, e.g.
    // "de.taltenex:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
