/*
 * Wraps the list loading layout: a RelativeLayout root with a Lottie animation view and an
 * HxButton. inflate loads the layout, optionally adds it to parent and calls bind. bind looks up
 * the animation first, then the button, and stops at the first one missing. Only when both are
 * found does it cast the root and return the holder; otherwise it throws a NullPointerException
 * naming the missing ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DelegateListLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final HxButton reloadButton;

  private DelegateListLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull HxButton reloadButton) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the caller decides attachment through attachToParent,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The animation is searched first, so if both views are absent the error names this ID.
      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      // findViewById is generic, so the result is assigned to HxButton and a view of another type
      // under this ID would fail the assignment with ClassCastException.
      HxButton reloadButton = rootView.findViewById(id);
      if (reloadButton == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed.
      return new DelegateListLoadingBinding((RelativeLayout) rootView, loadingAnimation,
          reloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
