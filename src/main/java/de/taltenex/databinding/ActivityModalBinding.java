/*
 * Binds the modal activity layout. Its root is a CoordinatorLayout that also serves as the content
 * container. bind() searches for no children; it only checks for null and casts the root. It
 * therefore fails only on a null view or a root of another type.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ActivityModalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentContainer;

  private ActivityModalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentContainer) {
    this.rootView = rootView;
    // Receives the same view as rootView.
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, then added to the parent by hand
    // if requested.
    View root = inflater.inflate(R.layout.activity_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModalBinding bind(@NonNull View rootView) {
    // Explicit check because there is no child lookup that would otherwise fail first. Passing
    // null throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentContainer is the root itself, not a child, so the binding exposes the same view
    // twice.
    CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

    return new ActivityModalBinding((CoordinatorLayout) rootView, contentContainer);
  }
}
