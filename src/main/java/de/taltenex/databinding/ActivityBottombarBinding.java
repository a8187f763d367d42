/*
 * Binds the bottom-bar activity layout under a CoordinatorLayout root. The views it exposes
 * include a Lottie loading spinner, a ComposeView bottom bar, a content container, an in-app
 * container, a progress frame and a static spinner text. inflate() loads the layout and passes its
 * root to bind(). bind() looks up five children by id and takes container from the root itself,
 * then returns a binding or throws naming the first missing id.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;

public final class ActivityBottombarBinding implements ViewBinding {
  /**
   * Same object as container, since bind() passes the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animatedLoadingSpinner;

  @NonNull
  public final ComposeView bottomBar;

  /**
   * Not found by id. It is the root view cast, so it always exists once the cast succeeds.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CoordinatorLayout contentContainer;

  @NonNull
  public final RelativeLayout inappContainer;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final TextView staticLoadingSpinner;

  private ActivityBottombarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animatedLoadingSpinner, @NonNull ComposeView bottomBar,
      @NonNull CoordinatorLayout container, @NonNull CoordinatorLayout contentContainer,
      @NonNull RelativeLayout inappContainer, @NonNull FrameLayout progressView,
      @NonNull TextView staticLoadingSpinner) {
    this.rootView = rootView;
    this.animatedLoadingSpinner = animatedLoadingSpinner;
    this.bottomBar = bottomBar;
    this.container = container;
    this.contentContainer = contentContainer;
    this.inappContainer = inappContainer;
    this.progressView = progressView;
    this.staticLoadingSpinner = staticLoadingSpinner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns this layout's root, which bind() expects. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_bottombar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottombarBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup, so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.animatedLoadingSpinner;
      LottieAnimationView animatedLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (animatedLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ComposeView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // There is no null check here. A root that is not a CoordinatorLayout throws
      // ClassCastException at this point, before the remaining lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // contentContainer is a separate CoordinatorLayout found below the root, distinct from the
      // root-level container.
      id = R.id.contentContainer;
      CoordinatorLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.inapp_container;
      RelativeLayout inappContainer = ViewBindings.findChildViewById(rootView, id);
      if (inappContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.staticLoadingSpinner;
      TextView staticLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (staticLoadingSpinner == null) {
        break missingId;
      }

      // container and the first argument are the same view, so getRoot() and container refer to
      // one object.
      return new ActivityBottombarBinding((CoordinatorLayout) rootView, animatedLoadingSpinner,
          bottomBar, container, contentContainer, inappContainer, progressView,
          staticLoadingSpinner);
    }
    // Reached only after a break, when id holds the missing view's id. getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
