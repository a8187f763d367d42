/*
 * Turns the fragment_news_feed layout into typed references to fourteen child views. inflate
 * builds the view tree and hands its root to bind, which looks each view up by id before it calls
 * the private constructor. bind is the only caller of that constructor, and it returns only after
 * every lookup found a view, so each public field is non-null and fixed for the life of the
 * binding. If a view is missing, bind throws a NullPointerException that names its resource id, so
 * a layout that lost one of these ids fails when it is inflated rather than later, when the field
 * is read.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.taltenex.R;
import de.taltenex.view.views.DebugButton;

/**
 * Binds fragment_news_feed: the collapsing search header, the tab pager of the feed and the
 * views laid over it (suggestions, segment sheet, family card button, debug button).
 */
public final class FragmentNewsFeedBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. bind casts it to CoordinatorLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View actionbarWave;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View collapsingBackground;

  /**
   * Looked up under R.id.collapsing_toolbar; the camel-case field name differs from the
   * underscored id, which matters when searching the layout for it.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as the app's own DebugButton, so the view under R.id.debugButton must be that class; a
   * view of another type with this id makes the assignment in bind throw ClassCastException rather
   * than the missing-view message.
   */
  @NonNull
  public final DebugButton debugButton;

  @NonNull
  public final ExtendedFloatingActionButton floatingActionButtonFamilyCard;

  @NonNull
  public final ViewPager2 newsViewPager;

  @NonNull
  public final ComposeView searchBarComposeView;

  @NonNull
  public final ComposeView segmentSheetComposeView;

  /**
   * Looked up under R.id.statusbar_background, an underscored id, not a camel-case one.
   */
  @NonNull
  public final View statusbarBackground;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNewsFeedBinding(@NonNull CoordinatorLayout rootView, @NonNull View actionbarWave,
      @NonNull AppBarLayout appbar, @NonNull View collapsingBackground,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ComposeView composeView,
      @NonNull DebugButton debugButton,
      @NonNull ExtendedFloatingActionButton floatingActionButtonFamilyCard,
      @NonNull ViewPager2 newsViewPager, @NonNull ComposeView searchBarComposeView,
      @NonNull ComposeView segmentSheetComposeView, @NonNull View statusbarBackground,
      @NonNull FrameLayout tabContent, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionbarWave = actionbarWave;
    this.appbar = appbar;
    this.collapsingBackground = collapsingBackground;
    this.collapsingToolbar = collapsingToolbar;
    this.composeView = composeView;
    this.debugButton = debugButton;
    this.floatingActionButtonFamilyCard = floatingActionButtonFamilyCard;
    this.newsViewPager = newsViewPager;
    this.searchBarComposeView = searchBarComposeView;
    this.segmentSheetComposeView = segmentSheetComposeView;
    this.statusbarBackground = statusbarBackground;
    this.tabContent = tabContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use the
    // coordinator's own methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so layout_*
    // attributes on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_news_feed, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it. The root
    // is added before bind runs, so bind sees the same tree whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsFeedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the first view that is missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and only passing
    // all fourteen checks reaches the return. Lookups run in field-name order, so when several
    // views are missing the message names the earliest, e.g. appbar before toolbar.
    missingId: {
      id = R.id.actionbarWave;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup.
      View actionbarWave = ViewBindings.findChildViewById(rootView, id);
      if (actionbarWave == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingBackground;
      View collapsingBackground = ViewBindings.findChildViewById(rootView, id);
      if (collapsingBackground == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.debugButton;
      DebugButton debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonFamilyCard;
      ExtendedFloatingActionButton floatingActionButtonFamilyCard = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonFamilyCard == null) {
        break missingId;
      }

      id = R.id.newsViewPager;
      ViewPager2 newsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (newsViewPager == null) {
        break missingId;
      }

      id = R.id.searchBarComposeView;
      ComposeView searchBarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarComposeView == null) {
        break missingId;
      }

      id = R.id.segmentSheetComposeView;
      ComposeView segmentSheetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (segmentSheetComposeView == null) {
        break missingId;
      }

      id = R.id.statusbar_background;
      View statusbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusbarBackground == null) {
        break missingId;
      }

      id = R.id.tabContent;
      FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what lets the @NonNull fields hold
      // for the whole binding.
      return new FragmentNewsFeedBinding((CoordinatorLayout) rootView, actionbarWave, appbar,
          collapsingBackground, collapsingToolbar, composeView, debugButton,
          floatingActionButtonFamilyCard, newsViewPager, searchBarComposeView,
          segmentSheetComposeView, statusbarBackground, tabContent, tabLayout, toolbar);
    }
    // id still holds the lookup that failed; getResourceName renders it in package:id/name form,
    // e.g. ending in id/tabLayout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
