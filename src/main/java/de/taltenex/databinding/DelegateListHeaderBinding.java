/*
 * Wraps the list header layout, a RelativeLayout root with one title TextView. inflate loads the
 * layout detached, adds it to parent only on request, and calls bind. bind searches the root's
 * subtree for the title by ID and builds the holder. When the title is missing, bind throws a
 * NullPointerException whose message carries the resource name of that ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listRowHeaderTitle;

  private DelegateListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listRowHeaderTitle) {
    this.rootView = rootView;
    this.listRowHeaderTitle = listRowHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the branch below is the only place the view is added to
    // parent.
    View root = inflater.inflate(R.layout.delegate_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any missing-view error from this binding always names this ID.
      id = R.id.list_row_header_title;
      TextView listRowHeaderTitle = rootView.findViewById(id);
      if (listRowHeaderTitle == null) {
        break missingId;
      }

      // Casting the root requires a RelativeLayout; any other type throws ClassCastException.
      return new DelegateListHeaderBinding((RelativeLayout) rootView, listRowHeaderTitle);
    }
    // getResourceName converts the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
