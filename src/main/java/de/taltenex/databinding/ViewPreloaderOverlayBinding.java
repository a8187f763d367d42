/*
 * Wraps the view_preloader_overlay layout; bind looks up no children and exposes the
 * RelativeLayout root both through getRoot and as progressView, so both return the same object.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewPreloaderOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressView;

  private ViewPreloaderOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreloaderOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreloaderOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the overlay's own root, not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_preloader_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreloaderOverlayBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before the cast below could
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout progressView = (RelativeLayout) rootView;

    return new ViewPreloaderOverlayBinding((RelativeLayout) rootView, progressView);
  }
}
