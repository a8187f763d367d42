/*
 * Holds typed views of the fragment_auth_guestlogin layout: a CoordinatorLayout root, app bar,
 * form container, guest login button, email input and toolbar. The inflate overloads inflate that
 * layout and pass the result to bind. bind checks each required child in a fixed order before
 * building the holder and throws on the first one absent. filterRoot comes from casting the root
 * rather than from a lookup, so it is the same view getRoot returns.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.components.HxInputText;

public final class FragmentAuthGuestloginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final HxButton guestLoginButton;

  @NonNull
  public final HxInputText inputEmailGuest;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthGuestloginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout filterRoot,
      @NonNull RelativeLayout formContainer, @NonNull HxButton guestLoginButton,
      @NonNull HxInputText inputEmailGuest, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterRoot = filterRoot;
    this.formContainer = formContainer;
    this.guestLoginButton = guestLoginButton;
    this.inputEmailGuest = inputEmailGuest;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthGuestloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthGuestloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater generate matching layout params, while attachToRoot
    // false keeps the return value the layout root. Attaching is done by addView, which fails if
    // parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_guestlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthGuestloginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // No id is recorded because this is a cast, not a lookup. A root of another type fails with
      // ClassCastException instead of the missing-view exception.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.formContainer;
      RelativeLayout formContainer = rootView.findViewById(R.id.formContainer);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.guestLoginButton;
      HxButton guestLoginButton = rootView.findViewById(R.id.guestLoginButton);
      if (guestLoginButton == null) {
        break missingId;
      }

      id = R.id.inputEmailGuest;
      HxInputText inputEmailGuest = rootView.findViewById(R.id.inputEmailGuest);
      if (inputEmailGuest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAuthGuestloginBinding((CoordinatorLayout) rootView, appbar, filterRoot,
          formContainer, guestLoginButton, inputEmailGuest, toolbar);
    }
    // Only a break reaches here. If guestLoginButton and toolbar are both absent, guestLoginButton
    // is named because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
