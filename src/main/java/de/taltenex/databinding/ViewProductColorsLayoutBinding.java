/*
 * Binds a layout that has no child views of its own to a parent view. Inflate adds the layout's
 * views straight into the given parent. It then binds that parent, so getRoot returns the caller's
 * parent and not a new view. Bind does no id lookups and never fails for a non-null view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import java.util.Objects;

public final class ViewProductColorsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewProductColorsLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductColorsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs before inflating because the views are added into parent, and parent then
    // becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_product_colors_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductColorsLayoutBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ViewProductColorsLayoutBinding(rootView);
  }
}
