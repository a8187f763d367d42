/*
 * Binds the search filter screen, rooted in a CoordinatorLayout, to typed fields for sixteen child
 * views: app bar and toolbar, category and sort DropDownViews, flexbox containers for action,
 * brand and color with their LinearLayout groups, category and size groups, a size scroller, a
 * progress RelativeLayout, and the search button with its text view. Both inflate overloads end in
 * bind, which resolves every id in order and only then calls the private constructor, so no partly
 * filled binding is returned. Callers reach each control through the final public fields and use
 * getRoot for the whole tree.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.view.views.DropDownView;

/**
 * Holds references only; it creates no views and keeps no state beyond these fields, each assigned
 * once in the constructor.
 */
public final class FragmentSearchFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FlexboxLayout filterActionFlexbox;

  @NonNull
  public final LinearLayout filterActionGroup;

  @NonNull
  public final FlexboxLayout filterBrandFlexbox;

  @NonNull
  public final LinearLayout filterBrandGroup;

  @NonNull
  public final DropDownView filterCategoryDropdown;

  @NonNull
  public final LinearLayout filterCategoryGroup;

  @NonNull
  public final FlexboxLayout filterColorFlexbox;

  @NonNull
  public final LinearLayout filterColorGroup;

  @NonNull
  public final RelativeLayout filterProgressView;

  @NonNull
  public final LinearLayout filterSizeGroup;

  /**
   * The view carrying filterSizeScroller must be a LinearLayout or a subclass of it, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout filterSizeScroller;

  @NonNull
  public final DropDownView filterSortDropdown;

  /**
   * This field is the RelativeLayout container itself; the text view inside the button is held
   * separately in searchButtonText.
   */
  @NonNull
  public final RelativeLayout searchButton;

  @NonNull
  public final AppCompatTextView searchButtonText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FlexboxLayout filterActionFlexbox,
      @NonNull LinearLayout filterActionGroup, @NonNull FlexboxLayout filterBrandFlexbox,
      @NonNull LinearLayout filterBrandGroup, @NonNull DropDownView filterCategoryDropdown,
      @NonNull LinearLayout filterCategoryGroup, @NonNull FlexboxLayout filterColorFlexbox,
      @NonNull LinearLayout filterColorGroup, @NonNull RelativeLayout filterProgressView,
      @NonNull LinearLayout filterSizeGroup, @NonNull LinearLayout filterSizeScroller,
      @NonNull DropDownView filterSortDropdown, @NonNull RelativeLayout searchButton,
      @NonNull AppCompatTextView searchButtonText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterActionFlexbox = filterActionFlexbox;
    this.filterActionGroup = filterActionGroup;
    this.filterBrandFlexbox = filterBrandFlexbox;
    this.filterBrandGroup = filterBrandGroup;
    this.filterCategoryDropdown = filterCategoryDropdown;
    this.filterCategoryGroup = filterCategoryGroup;
    this.filterColorFlexbox = filterColorFlexbox;
    this.filterColorGroup = filterColorGroup;
    this.filterProgressView = filterProgressView;
    this.filterSizeGroup = filterSizeGroup;
    this.filterSizeScroller = filterSizeScroller;
    this.filterSortDropdown = filterSortDropdown;
    this.searchButton = searchButton;
    this.searchButtonText = searchButtonText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no LayoutParams from a container
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's LayoutParams; the returned view is the layout
    // root, and attaching is left to the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of field name, and that order decides which id is
    // reported: with both filterColorGroup and searchButton absent, the block is left at
    // filterColorGroup.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so a match at any depth counts; a
      // view with the right id but the wrong class throws ClassCastException instead of leaving
      // the block.
      id = R.id.filterActionFlexbox;
      FlexboxLayout filterActionFlexbox = rootView.findViewById(id);
      if (filterActionFlexbox == null) {
        break missingId;
      }

      id = R.id.filterActionGroup;
      LinearLayout filterActionGroup = rootView.findViewById(id);
      if (filterActionGroup == null) {
        break missingId;
      }

      id = R.id.filterBrandFlexbox;
      FlexboxLayout filterBrandFlexbox = rootView.findViewById(id);
      if (filterBrandFlexbox == null) {
        break missingId;
      }

      id = R.id.filterBrandGroup;
      LinearLayout filterBrandGroup = rootView.findViewById(id);
      if (filterBrandGroup == null) {
        break missingId;
      }

      id = R.id.filterCategoryDropdown;
      DropDownView filterCategoryDropdown = rootView.findViewById(id);
      if (filterCategoryDropdown == null) {
        break missingId;
      }

      id = R.id.filterCategoryGroup;
      LinearLayout filterCategoryGroup = rootView.findViewById(id);
      if (filterCategoryGroup == null) {
        break missingId;
      }

      id = R.id.filterColorFlexbox;
      FlexboxLayout filterColorFlexbox = rootView.findViewById(id);
      if (filterColorFlexbox == null) {
        break missingId;
      }

      id = R.id.filterColorGroup;
      LinearLayout filterColorGroup = rootView.findViewById(id);
      if (filterColorGroup == null) {
        break missingId;
      }

      id = R.id.filterProgressView;
      RelativeLayout filterProgressView = rootView.findViewById(id);
      if (filterProgressView == null) {
        break missingId;
      }

      id = R.id.filterSizeGroup;
      LinearLayout filterSizeGroup = rootView.findViewById(id);
      if (filterSizeGroup == null) {
        break missingId;
      }

      id = R.id.filterSizeScroller;
      LinearLayout filterSizeScroller = rootView.findViewById(id);
      if (filterSizeScroller == null) {
        break missingId;
      }

      id = R.id.filterSortDropdown;
      DropDownView filterSortDropdown = rootView.findViewById(id);
      if (filterSortDropdown == null) {
        break missingId;
      }

      id = R.id.searchButton;
      RelativeLayout searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchButtonText;
      AppCompatTextView searchButtonText = rootView.findViewById(id);
      if (searchButtonText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. Arguments must follow the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new FragmentSearchFilterBinding((CoordinatorLayout) rootView, appbar,
          filterActionFlexbox, filterActionGroup, filterBrandFlexbox, filterBrandGroup,
          filterCategoryDropdown, filterCategoryGroup, filterColorFlexbox, filterColorGroup,
          filterProgressView, filterSizeGroup, filterSizeScroller, filterSortDropdown,
          searchButton, searchButtonText, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources;
    // otherwise it gives the package-qualified name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
