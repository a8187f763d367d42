/*
 * Binds the hx_label layout, whose root RelativeLayout also serves as the label background and
 * must contain a TextView with ID hxLabelText. inflate builds the view tree, and bind looks up the
 * child, throwing a NullPointerException that names the ID when the child is absent.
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

import de.taltenex.components.R;

public final class HxLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hxLabelBackground;

  @NonNull
  public final TextView hxLabelText;

  private HxLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hxLabelBackground, @NonNull TextView hxLabelText) {
    this.rootView = rootView;
    this.hxLabelBackground = hxLabelBackground;
    this.hxLabelText = hxLabelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned, and adds it afterwards only
    // on request; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxLabelBinding bind(@NonNull View rootView) {
    // The root itself is the background view; a root that is not a RelativeLayout throws
    // ClassCastException.
    RelativeLayout hxLabelBackground = (RelativeLayout) rootView;

    int id;
    // Leaving this block by break skips the return and reaches the error with id still naming the
    // missing view.
    missingId: {
      id = R.id.hxLabelText;
      TextView hxLabelText = rootView.findViewById(id);
      if (hxLabelText == null) {
        break missingId;
      }

      return new HxLabelBinding((RelativeLayout) rootView, hxLabelBackground, hxLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
