/*
 * Binds a layout offering login and register buttons: inflate builds
 * fragment_bonuscard_auth_options, and bind collects the app bar, toolbar, both HxButtons and a
 * text view into a new instance. All five children are required, and the first one missing aborts
 * binding with a NullPointerException.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

/**
 * The fields are final and public, so callers read the views directly but cannot replace them.
 */
public final class FragmentBonuscardAuthOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView getBonusCardButton;

  @NonNull
  public final HxButton loginButton;

  @NonNull
  public final HxButton registerButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBonuscardAuthOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView getBonusCardButton,
      @NonNull HxButton loginButton, @NonNull HxButton registerButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.getBonusCardButton = getBonusCardButton;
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
  public static FragmentBonuscardAuthOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonuscardAuthOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the explicit addView decides attachment, so
    // passing true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bonuscard_auth_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonuscardAuthOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On success, the return inside this block exits the method, so the code after the block runs
    // only after a break.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.getBonusCardButton;
      TextView getBonusCardButton = rootView.findViewById(id);
      if (getBonusCardButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      HxButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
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

      // Every argument is non-null at this point, because each lookup above breaks out on null.
      return new FragmentBonuscardAuthOptionsBinding((CoordinatorLayout) rootView, appbar,
          getBonusCardButton, loginButton, registerButton, toolbar);
    }
    // For example, with loginButton missing, id equals R.id.loginButton and the message is the
    // prefix followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
