/*
 * Gives typed access to the fragment_profile_account_management layout: a CoordinatorLayout root
 * with an AppBarLayout, a ComposeView and a Toolbar. Callers inflate it through one of the inflate
 * overloads, or pass an existing tree to bind. bind resolves the three children by ID in order. It
 * builds the object only if all three exist; otherwise it throws, naming the first ID it could not
 * find.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;

public final class FragmentProfileAccountManagementBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the only path that creates an instance, so no field is ever null.
   */
  private FragmentProfileAccountManagementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ComposeView composeView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the optional addView below does that
    // instead.
    View root = inflater.inflate(R.layout.fragment_profile_account_management, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAccountManagementBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the exception names the missing view rather than a fixed one.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout.
      return new FragmentProfileAccountManagementBinding((CoordinatorLayout) rootView, appbar,
          composeView, toolbar);
    }
    // Example: a tree with appbar but no compose_view breaks with id set to R.id.compose_view, and
    // toolbar is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
