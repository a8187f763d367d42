/*
 * Binds the view_adjustment_item layout: inflate builds it and optionally adds it to a parent, and
 * bind finds the two text views by ID and wraps them with the root, which must be a
 * ConstraintLayout.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewAdjustmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adjustmentPrice;

  @NonNull
  public final TextView adjustmentText;

  private ViewAdjustmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adjustmentPrice, @NonNull TextView adjustmentText) {
    this.rootView = rootView;
    this.adjustmentPrice = adjustmentPrice;
    this.adjustmentText = adjustmentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdjustmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdjustmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only layout params come from parent; attaching is done below,
    // which keeps root pointing at the item's own top view for bind.
    View root = inflater.inflate(R.layout.view_adjustment_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdjustmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adjustmentPrice;
      TextView adjustmentPrice = rootView.findViewById(id);
      if (adjustmentPrice == null) {
        break missingId;
      }

      id = R.id.adjustmentText;
      TextView adjustmentText = rootView.findViewById(id);
      if (adjustmentText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when both text views
      // were found.
      return new ViewAdjustmentItemBinding((ConstraintLayout) rootView, adjustmentPrice,
          adjustmentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
