/*
 * Binds the views of the hx_icon_button layout. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and pass the root to bind. bind finds the button2
 * RelativeLayout and the hxButtonLabel TextView below the root and uses the root RelativeLayout
 * itself as hxButtonBackground, so getRoot and hxButtonBackground return the same view.
 */
package de.taltenex.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.components.R;

public final class HxIconButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout button2;

  @NonNull
  public final RelativeLayout hxButtonBackground;

  @NonNull
  public final TextView hxButtonLabel;

  private HxIconButtonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout button2,
      @NonNull RelativeLayout hxButtonBackground, @NonNull TextView hxButtonLabel) {
    this.rootView = rootView;
    this.button2 = button2;
    this.hxButtonBackground = hxButtonBackground;
    this.hxButtonLabel = hxButtonLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_icon_button, parent, false);
    // attachToParent set to true needs a non-null parent; otherwise addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxIconButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in order, so if both children are missing the exception names button2, the
      // first one checked.
      id = R.id.button2;
      RelativeLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The background needs no lookup. The cast fails with a ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout hxButtonBackground = (RelativeLayout) rootView;

      id = R.id.hxButtonLabel;
      TextView hxButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (hxButtonLabel == null) {
        break missingId;
      }

      return new HxIconButtonBinding((RelativeLayout) rootView, button2, hxButtonBackground,
          hxButtonLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
