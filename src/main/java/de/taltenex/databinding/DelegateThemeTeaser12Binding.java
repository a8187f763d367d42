/*
 * Inflates its layout straight into a container the caller supplies, then binds that container.
 * getRoot therefore returns the parent passed in rather than a new view, and there is no overload
 * without a parent.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateThemeTeaser12Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DelegateThemeTeaser12Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateThemeTeaser12Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent at once, which is why bind receives
    // parent and no addView follows.
    inflater.inflate(R.layout.delegate_theme_teaser_1_2, parent);
    return bind(parent);
  }

  @NonNull
  public static DelegateThemeTeaser12Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DelegateThemeTeaser12Binding(rootView);
  }
}
