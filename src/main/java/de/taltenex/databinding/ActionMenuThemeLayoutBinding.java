/*
 * Binds the theme action-menu layout: a Lottie animation view and a text view under a LinearLayout
 * root. inflate() loads the layout resource and always hands the inflated root to bind(). bind()
 * fetches notificationButton, then notification_text, and throws naming whichever is missing
 * first. Otherwise it returns a binding whose root is the view it was given.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;

public final class ActionMenuThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView notificationButton;

  @NonNull
  public final TextView notificationText;

  private ActionMenuThemeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView notificationButton, @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.notificationButton = notificationButton;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMenuThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is neither attached nor sized by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMenuThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so the view passed to bind() is
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.action_menu_theme_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionMenuThemeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notificationButton;
      LottieAnimationView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after both children were found.
      return new ActionMenuThemeLayoutBinding((LinearLayout) rootView, notificationButton,
          notificationText);
    }
    // Builds the error message from the id of the lookup that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
