/*
 * Inflates or wraps a list row layout and gives typed access to its arrow image and title text.
 * Both inflate overloads end in bind, the one place that finds the child views and builds the
 * instance. bind can also be called directly on a view that was inflated elsewhere. Every field is
 * final, so an instance keeps the view references found at bind time.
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

public final class DelegateListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listRowArrow;

  @NonNull
  public final TextView listRowTitle;

  private DelegateListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listRowArrow, @NonNull TextView listRowTitle) {
    this.rootView = rootView;
    this.listRowArrow = listRowArrow;
    this.listRowTitle = listRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the row. false keeps the row
    // detached, so the row itself comes back rather than parent, and attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.delegate_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.list_row_arrow;
      ImageView listRowArrow = rootView.findViewById(id);
      if (listRowArrow == null) {
        break missingId;
      }

      id = R.id.list_row_title;
      TextView listRowTitle = rootView.findViewById(id);
      if (listRowTitle == null) {
        break missingId;
      }

      return new DelegateListRowBinding((RelativeLayout) rootView, listRowArrow, listRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
