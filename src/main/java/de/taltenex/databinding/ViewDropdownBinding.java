/*
 * Binds the view_dropdown layout to its label text and down icon. inflate creates the
 * RelativeLayout root and attaches it to parent only if asked. bind finds both children by ID,
 * throwing a NullPointerException with the resource name of the first missing one.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dropdownLabel;

  @NonNull
  public final ImageView iconDown;

  private ViewDropdownBinding(@NonNull RelativeLayout rootView, @NonNull TextView dropdownLabel,
      @NonNull ImageView iconDown) {
    this.rootView = rootView;
    this.dropdownLabel = dropdownLabel;
    this.iconDown = iconDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; root stays the dropdown's own top view, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.view_dropdown, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDropdownBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below reports the ID that failed.
    int id;
    missingId: {
      id = R.id.dropdown_label;
      TextView dropdownLabel = rootView.findViewById(id);
      if (dropdownLabel == null) {
        break missingId;
      }

      id = R.id.icon_down;
      ImageView iconDown = rootView.findViewById(id);
      if (iconDown == null) {
        break missingId;
      }

      return new ViewDropdownBinding((RelativeLayout) rootView, dropdownLabel, iconDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
