/*
 * Binds the activity_viewpager layout: a CoordinatorLayout root, also exposed as contentContainer,
 * with an app bar, tab layout, toolbar, ViewPager, a bottom RelativeLayout, an HxButton and a
 * ConstraintLayout under ID relativeLayout. bind resolves the seven child IDs one by one and
 * builds the holder only if every lookup succeeds. Otherwise it throws a NullPointerException with
 * the resource name of the first missing ID. Both inflate overloads route through bind.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class ActivityViewpagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final HxButton button;

  @NonNull
  public final CoordinatorLayout contentContainer;

  /**
   * Holds the view found under R.id.relativeLayout, which must be a ConstraintLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityViewpagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout bottom, @NonNull HxButton button,
      @NonNull CoordinatorLayout contentContainer, @NonNull ConstraintLayout relativeLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottom = bottom;
    this.button = button;
    this.contentContainer = contentContainer;
    this.relativeLayout = relativeLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only on request; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run appbar, bottom, button, relativeLayout, tab_layout, toolbar, view_pager. For
    // example, a layout without tab_layout reports that ID even if view_pager is missing too.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button;
      HxButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the content container, so id is
      // unchanged and a later failure still reports its own ID.
      CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityViewpagerBinding((CoordinatorLayout) rootView, appbar, bottom, button,
          contentContainer, relativeLayout, tabLayout, toolbar, viewPager);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
