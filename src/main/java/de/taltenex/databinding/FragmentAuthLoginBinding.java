/*
 * Maps the fragment_auth_login layout onto final fields: a CoordinatorLayout root plus an app bar,
 * forgot-password text view, form container, email and password inputs, login button and toolbar.
 * Either inflate overload inflates the layout and delegates to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks all seven children in a fixed order and stops at the first
 * absent one with an exception naming its id. Otherwise it builds a holder whose fields are all
 * non-null.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.components.HxInputText;

public final class FragmentAuthLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final HxInputText inputEmail;

  @NonNull
  public final HxInputText inputPassword;

  @NonNull
  public final HxButton loginButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView forgotPasswordButton,
      @NonNull RelativeLayout formContainer, @NonNull HxInputText inputEmail,
      @NonNull HxInputText inputPassword, @NonNull HxButton loginButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.forgotPasswordButton = forgotPasswordButton;
    this.formContainer = formContainer;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.loginButton = loginButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns this layout's root, not the parent.
    // The attach happens in addView below, which throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      TextView forgotPasswordButton = rootView.findViewById(R.id.forgotPasswordButton);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.formContainer;
      RelativeLayout formContainer = rootView.findViewById(R.id.formContainer);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      HxInputText inputEmail = rootView.findViewById(R.id.inputEmail);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      HxInputText inputPassword = rootView.findViewById(R.id.inputPassword);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.loginButton;
      HxButton loginButton = rootView.findViewById(R.id.loginButton);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here. A root other than a CoordinatorLayout fails with
      // ClassCastException after all seven lookups pass.
      return new FragmentAuthLoginBinding((CoordinatorLayout) rootView, appbar, forgotPasswordButton,
          formContainer, inputEmail, inputPassword, loginButton, toolbar);
    }
    // id identifies the first missing child in lookup order. With both inputs absent, inputEmail
    // is named because it is checked before inputPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
