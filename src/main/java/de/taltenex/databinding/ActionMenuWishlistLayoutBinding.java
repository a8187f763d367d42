/*
 * Binds the action_menu_wishlist_layout layout, exposing its LinearLayout root and the Lottie
 * animation view with ID wishlistButton. Both inflate overloads end in bind, which fails with a
 * NullPointerException naming the ID if that view is absent.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;

public final class ActionMenuWishlistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView wishlistButton;

  private ActionMenuWishlistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView wishlistButton) {
    this.rootView = rootView;
    this.wishlistButton = wishlistButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMenuWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMenuWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually returns the layout root rather than the
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.action_menu_wishlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionMenuWishlistLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the code after the block can name whichever view was
    // missing.
    missingId: {
      id = R.id.wishlistButton;
      LottieAnimationView wishlistButton = rootView.findViewById(id);
      if (wishlistButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActionMenuWishlistLayoutBinding((LinearLayout) rootView, wishlistButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
