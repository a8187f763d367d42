/*
 * Connects the registration form layout to typed references: inflate builds the
 * fragment_auth_register view tree and passes its root to bind, which finds each required child by
 * ID and hands them to the private constructor. Callers then read the email, password and
 * repeated-password inputs and the register button from final fields without further lookups. If
 * any required view is absent, bind throws and no binding is returned.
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

public final class FragmentAuthRegisterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final HxInputText inputEmail;

  @NonNull
  public final HxInputText inputPassword;

  @NonNull
  public final HxInputText inputPasswordRepeat;

  @NonNull
  public final HxButton registerButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout filterRoot,
      @NonNull RelativeLayout formContainer, @NonNull HxInputText inputEmail,
      @NonNull HxInputText inputPassword, @NonNull HxInputText inputPasswordRepeat,
      @NonNull HxButton registerButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterRoot = filterRoot;
    this.formContainer = formContainer;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.inputPasswordRepeat = inputPasswordRepeat;
    this.registerButton = registerButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach but still receives parent, so it can derive layout params
    // from it; attaching happens in the addView call below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves it holding the first missing view's
    // ID; with appbar present but formContainer absent, the exception names formContainer and the
    // later views are not searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // No lookup is made for filterRoot; a root that is not a CoordinatorLayout fails here with
      // ClassCastException rather than with the missing-view message.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.formContainer;
      RelativeLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      HxInputText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      HxInputText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputPasswordRepeat;
      HxInputText inputPasswordRepeat = rootView.findViewById(id);
      if (inputPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.registerButton;
      HxButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAuthRegisterBinding((CoordinatorLayout) rootView, appbar, filterRoot,
          formContainer, inputEmail, inputPassword, inputPasswordRepeat, registerButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
