/*
 * Binds a suggestion-category row, giving typed access to a breadcrumb text and a title text
 * inside a LinearLayout root. Both inflate overloads create the row detached, attach it only on
 * request, and pass it to bind. bind looks up the two children and builds the binding.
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

public final class DelegateListSuggestCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listRowBreadcrumb;

  @NonNull
  public final TextView listRowTitle;

  private DelegateListSuggestCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listRowBreadcrumb, @NonNull TextView listRowTitle) {
    this.rootView = rootView;
    this.listRowBreadcrumb = listRowBreadcrumb;
    this.listRowTitle = listRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListSuggestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListSuggestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_list_suggest_category, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The one-argument overload passes null and false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListSuggestCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // When the block is left early, id holds the id of the lookup that failed. For example, if the
    // breadcrumb exists but list_row_title does not, id is R.id.list_row_title and the exception
    // below names that resource.
    missingId: {
      id = R.id.list_row_breadcrumb;
      TextView listRowBreadcrumb = rootView.findViewById(id);
      if (listRowBreadcrumb == null) {
        break missingId;
      }

      id = R.id.list_row_title;
      TextView listRowTitle = rootView.findViewById(id);
      if (listRowTitle == null) {
        break missingId;
      }

      return new DelegateListSuggestCategoryBinding((LinearLayout) rootView, listRowBreadcrumb,
          listRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
