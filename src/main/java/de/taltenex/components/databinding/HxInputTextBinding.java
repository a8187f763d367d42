/*
 * Binds the views of the hx_input_text layout, a RelativeLayout root with a Material
 * TextInputEditText and TextInputLayout among its descendants. Inflation always happens
 * unattached, and the view is added only when attachToParent asks for addView. bind then finds
 * hxInputText and hxInputTextLabel below the root and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package de.taltenex.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.taltenex.components.R;

public final class HxInputTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText hxInputText;

  @NonNull
  public final TextInputLayout hxInputTextLabel;

  private HxInputTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText hxInputText, @NonNull TextInputLayout hxInputTextLabel) {
    this.rootView = rootView;
    this.hxInputText = hxInputText;
    this.hxInputTextLabel = hxInputTextLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxInputTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.hxInputText;
      // ViewBindings.findChildViewById searches beneath the root. A view with this id but a
      // different type would fail with a ClassCastException at this assignment.
      TextInputEditText hxInputText = ViewBindings.findChildViewById(rootView, id);
      if (hxInputText == null) {
        break missingId;
      }

      id = R.id.hxInputTextLabel;
      TextInputLayout hxInputTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (hxInputTextLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of any other type fails only after both
      // children have been found.
      return new HxInputTextBinding((RelativeLayout) rootView, hxInputText, hxInputTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
