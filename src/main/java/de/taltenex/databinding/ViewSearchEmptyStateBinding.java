/*
 * Holds the empty-search layout's root LinearLayout and its one text view. Both inflate overloads
 * end in bind. Bind looks up the text view by id and builds the binding. If the view is missing,
 * it throws a NullPointerException that names the missing resource.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewSearchEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchNoResultCopy;

  private ViewSearchEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchNoResultCopy) {
    this.rootView = rootView;
    this.searchNoResultCopy = searchNoResultCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent creates the view detached, so layout params declared on the layout's
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view by hand afterwards, so the returned and
    // bound view is the layout root and not parent.
    View root = inflater.inflate(R.layout.view_search_empty_state, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchEmptyStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.searchNoResultCopy;
      TextView searchNoResultCopy = rootView.findViewById(id);
      if (searchNoResultCopy == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ViewSearchEmptyStateBinding((LinearLayout) rootView, searchNoResultCopy);
    }
    // At this point id still holds the lookup that failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
