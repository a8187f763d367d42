/*
 * Binds the fragment_auth_options layout: a CoordinatorLayout root, app bar, toolbar and three
 * action buttons for guest, login and register. inflate creates the tree and delegates to bind,
 * which checks each required child by id in a fixed order and throws on the first one missing.
 * filterRoot is the root itself, cast rather than looked up, so it and getRoot return the same
 * view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentAuthOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final HxButton guestButton;

  @NonNull
  public final HxButton loginButton;

  @NonNull
  public final HxButton registerButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout filterRoot,
      @NonNull HxButton guestButton, @NonNull HxButton loginButton,
      @NonNull HxButton registerButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterRoot = filterRoot;
    this.guestButton = guestButton;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root. addView then attaches it
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, once appbar has
      // been found and before any button is checked.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.guestButton;
      HxButton guestButton = rootView.findViewById(R.id.guestButton);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      HxButton loginButton = rootView.findViewById(R.id.loginButton);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      HxButton registerButton = rootView.findViewById(R.id.registerButton);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAuthOptionsBinding((CoordinatorLayout) rootView, appbar, filterRoot,
          guestButton, loginButton, registerButton, toolbar);
    }
    // id holds the last value set before the break. For example, it is registerButton when the
    // guest and login buttons exist but the register button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
