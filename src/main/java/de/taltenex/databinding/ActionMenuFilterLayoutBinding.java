/*
 * Binds the filter action-menu layout: a filter icon and two text views under a ConstraintLayout
 * root. inflate() loads the layout and defers to bind(). bind() looks up filter_icon, filter_text
 * and number_filter in that order and stops at the first one missing. If several are absent, the
 * exception therefore names only the earliest in that order.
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

public final class ActionMenuFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView numberFilter;

  private ActionMenuFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterIcon, @NonNull TextView filterText, @NonNull TextView numberFilter) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.numberFilter = numberFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMenuFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMenuFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching manually keeps the returned view the
    // inflated root itself.
    View root = inflater.inflate(R.layout.action_menu_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionMenuFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.number_filter;
      TextView numberFilter = ViewBindings.findChildViewById(rootView, id);
      if (numberFilter == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top-level view is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActionMenuFilterLayoutBinding((ConstraintLayout) rootView, filterIcon, filterText,
          numberFilter);
    }
    // id still holds the value set before the failed lookup, which makes this name the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
