/*
 * Binds the views of the hx_input_text_no_fill layout, using the same field names and lookup order
 * as HxInputTextBinding, so both bindings expose matching hxInputText and hxInputTextLabel members
 * for different layouts. Each inflate overload inflates unattached, optionally adds the root to
 * the parent, and passes it to bind, which requires a RelativeLayout root.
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

public final class HxInputTextNoFillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText hxInputText;

  @NonNull
  public final TextInputLayout hxInputTextLabel;

  private HxInputTextNoFillBinding(@NonNull RelativeLayout rootView,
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
  public static HxInputTextNoFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxInputTextNoFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout parameters and leaves the
    // decision to add the view to attachToParent.
    View root = inflater.inflate(R.layout.hx_input_text_no_fill, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxInputTextNoFillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.hxInputText;
      TextInputEditText hxInputText = ViewBindings.findChildViewById(rootView, id);
      if (hxInputText == null) {
        break missingId;
      }

      id = R.id.hxInputTextLabel;
      TextInputLayout hxInputTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (hxInputTextLabel == null) {
        break missingId;
      }

      return new HxInputTextNoFillBinding((RelativeLayout) rootView, hxInputText,
          hxInputTextLabel);
    }
    // This line is reached only through break. id names the lookup that returned null, for example
    // hxInputTextLabel when only the label is missing, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
