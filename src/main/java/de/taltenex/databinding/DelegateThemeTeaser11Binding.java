/*
 * Wraps a layout that exposes no child views: the holder keeps only its RelativeLayout root,
 * produced by inflate and passed through bind.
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

public final class DelegateThemeTeaser11Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DelegateThemeTeaser11Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateThemeTeaser11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateThemeTeaser11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_theme_teaser_1_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateThemeTeaser11Binding bind(@NonNull View rootView) {
    // Needed because no lookup runs on rootView here. A cast of null succeeds in Java, so without
    // this check a null root would be stored and would only fail later at use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a RelativeLayout.
    return new DelegateThemeTeaser11Binding((RelativeLayout) rootView);
  }
}
