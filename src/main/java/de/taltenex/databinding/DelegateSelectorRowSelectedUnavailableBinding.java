/*
 * Binds the delegate_selector_row_selected_unavailable layout, with the same fields as
 * DelegateSelectorRowSelectedBinding: a ConstraintLayout root, a checked image and a title text
 * view. The inflate overloads inflate this layout and pass the root to bind. bind resolves checked
 * then title by id, casts the root and returns the holder, or throws naming the first missing id.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateSelectorRowSelectedUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView title;

  private DelegateSelectorRowSelectedUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checked, @NonNull TextView title) {
    this.rootView = rootView;
    this.checked = checked;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateSelectorRowSelectedUnavailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateSelectorRowSelectedUnavailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters. Attachment happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_selector_row_selected_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateSelectorRowSelectedUnavailableBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // Looked up before title, so if both are missing only checked is named in the exception.
      id = R.id.checked;
      ImageView checked = rootView.findViewById(id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found.
      return new DelegateSelectorRowSelectedUnavailableBinding((ConstraintLayout) rootView, checked,
          title);
    }
    // If title is the missing view, id holds R.id.title. getResourceName converts that id into the
    // name appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
