/*
 * Binds the views of the hx_filled_checkbox layout, whose root RelativeLayout is also the
 * hxFilledCheckboxBackground field. Both inflate overloads inflate the layout unattached and hand
 * the root to bind. bind finds the hxFilledCheckboxLabel TextView and throws if it is absent.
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

public final class HxFilledCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hxFilledCheckboxBackground;

  @NonNull
  public final TextView hxFilledCheckboxLabel;

  private HxFilledCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hxFilledCheckboxBackground,
      @NonNull TextView hxFilledCheckboxLabel) {
    this.rootView = rootView;
    this.hxFilledCheckboxBackground = hxFilledCheckboxBackground;
    this.hxFilledCheckboxLabel = hxFilledCheckboxLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxFilledCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxFilledCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from the
    // parent without adding the view. Adding happens only below, on request.
    View root = inflater.inflate(R.layout.hx_filled_checkbox, parent, false);
    if (attachToParent) {
      // This needs a non-null parent: attachToParent set to true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxFilledCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is the background view itself, so no lookup is done. A root that is not a
      // RelativeLayout fails with a ClassCastException.
      RelativeLayout hxFilledCheckboxBackground = (RelativeLayout) rootView;

      id = R.id.hxFilledCheckboxLabel;
      TextView hxFilledCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (hxFilledCheckboxLabel == null) {
        break missingId;
      }

      return new HxFilledCheckboxBinding((RelativeLayout) rootView, hxFilledCheckboxBackground,
          hxFilledCheckboxLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
