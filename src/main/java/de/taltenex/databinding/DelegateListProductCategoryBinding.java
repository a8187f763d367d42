/*
 * Wraps the product category row layout: a FrameLayout root with an icon, a spacer view, an arrow
 * image and a title. inflate loads the layout detached, adds it to parent only when asked, and
 * calls bind. bind looks up the four children in field order and returns the holder when all are
 * found. The first one missing stops the search, and a NullPointerException carrying that ID's
 * resource name is thrown.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateListProductCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final View categorySpacer;

  @NonNull
  public final ImageView listRowArrow;

  @NonNull
  public final TextView listRowTitle;

  private DelegateListProductCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull View categorySpacer,
      @NonNull ImageView listRowArrow, @NonNull TextView listRowTitle) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categorySpacer = categorySpacer;
    this.listRowArrow = listRowArrow;
    this.listRowTitle = listRowTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout parameters; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.delegate_list_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id names the first child that was not
      // found.
      id = R.id.category_icon;
      ImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_spacer;
      // The spacer is typed as plain View, so any widget carrying this ID satisfies the lookup.
      View categorySpacer = rootView.findViewById(id);
      if (categorySpacer == null) {
        break missingId;
      }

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

      // A root that is not a FrameLayout makes this cast throw ClassCastException, after all four
      // lookups have passed.
      return new DelegateListProductCategoryBinding((FrameLayout) rootView, categoryIcon,
          categorySpacer, listRowArrow, listRowTitle);
    }
    // getResourceName maps the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
