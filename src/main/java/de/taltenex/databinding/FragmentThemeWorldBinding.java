/*
 * Binds the theme world screen, rooted in a CoordinatorLayout, to its app bar, collapsing toolbar,
 * a LinearLayout held as collapseContent, the toolbar, the themeRecycler RecyclerView and an
 * AnimatedContainer held as snackbarContainer. The inflate overloads end in bind, which checks the
 * six ids in a fixed order and builds the binding only when all are found. When any id is missing,
 * bind throws a NullPointerException that names the first missing id.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.taltenex.R;
import de.taltenex.view.views.AnimatedContainer;

public final class FragmentThemeWorldBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout collapseContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * AnimatedContainer is a project view type; the view with id snackbar_container must be an
   * instance of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final AnimatedContainer snackbarContainer;

  @NonNull
  public final RecyclerView themeRecycler;

  @NonNull
  public final Toolbar toolbar;

  private FragmentThemeWorldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout collapseContent,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AnimatedContainer snackbarContainer, @NonNull RecyclerView themeRecycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapseContent = collapseContent;
    this.collapsingToolbar = collapsingToolbar;
    this.snackbarContainer = snackbarContainer;
    this.themeRecycler = themeRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeWorldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams, and the inflater returns the layout root
    // instead of the parent. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_theme_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeWorldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // collapse_content is checked second, so if both it and toolbar are missing, the error names
      // collapse_content.
      id = R.id.collapse_content;
      LinearLayout collapseContent = rootView.findViewById(id);
      if (collapseContent == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      AnimatedContainer snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.themeRecycler;
      RecyclerView themeRecycler = rootView.findViewById(id);
      if (themeRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException when the tree's root is some other
      // type, even though every child lookup succeeded.
      return new FragmentThemeWorldBinding((CoordinatorLayout) rootView, appbar, collapseContent,
          collapsingToolbar, snackbarContainer, themeRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
