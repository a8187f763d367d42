/*
 * Binds the view_storefinder_cluster layout, a ConstraintLayout root with one TextView and one
 * ImageView. inflate builds the views and defers to bind. bind requires both children and throws
 * naming the first missing id, so a returned binding always holds both views.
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
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;

public final class ViewStorefinderClusterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amuText;

  @NonNull
  public final ImageView image;

  private ViewStorefinderClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amuText, @NonNull ImageView image) {
    this.rootView = rootView;
    this.amuText = amuText;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStorefinderClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStorefinderClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; if attachToParent is true, parent must be non-null
    // and receives the view below.
    View root = inflater.inflate(R.layout.view_storefinder_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStorefinderClusterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amu_text;
      TextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; a root of another type than ConstraintLayout
      // throws ClassCastException here.
      return new ViewStorefinderClusterBinding((ConstraintLayout) rootView, amuText, image);
    }
    // If amu_text is missing, the check for image never runs, and the message names R.id.amu_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
