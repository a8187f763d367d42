/*
 * Binds the fragment_auth_forgotpassword layout, whose root is a CoordinatorLayout, to final
 * fields for its app bar, form container, input, send button and toolbar. inflate produces the
 * tree and hands it to bind, and bind can also take a tree inflated elsewhere. Lookups run in a
 * fixed order and stop at the first absent child with an exception naming it. filterRoot is not
 * looked up but taken from the root itself, so it and getRoot always return the same object.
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

public final class FragmentAuthForgotpasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final HxInputText inputForgotPassword;

  @NonNull
  public final HxButton sendPasswordButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthForgotpasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout filterRoot,
      @NonNull RelativeLayout formContainer, @NonNull HxInputText inputForgotPassword,
      @NonNull HxButton sendPasswordButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterRoot = filterRoot;
    this.formContainer = formContainer;
    this.inputForgotPassword = inputForgotPassword;
    this.sendPasswordButton = sendPasswordButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the returned view is the layout root. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthForgotpasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // The root doubles as filterRoot. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after appbar was found but before the remaining children are
      // checked.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.formContainer;
      RelativeLayout formContainer = rootView.findViewById(R.id.formContainer);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.inputForgotPassword;
      HxInputText inputForgotPassword = rootView.findViewById(R.id.inputForgotPassword);
      if (inputForgotPassword == null) {
        break missingId;
      }

      id = R.id.sendPasswordButton;
      HxButton sendPasswordButton = rootView.findViewById(R.id.sendPasswordButton);
      if (sendPasswordButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAuthForgotpasswordBinding((CoordinatorLayout) rootView, appbar, filterRoot,
          formContainer, inputForgotPassword, sendPasswordButton, toolbar);
    }
    // id names the first absent child in lookup order, e.g. formContainer when appbar exists but
    // the form does not. The cast above never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
