/*
 * Binds the product search layout, a RelativeLayout root with a start icon, an end icon and a
 * KeyAwareEditText input. The inflate methods end in bind, which finds the children by ID and
 * throws, naming the missing ID, when one is absent. searchContainer is not looked up but is the
 * root cast to RelativeLayout, so it and getRoot are the same object.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.KeyAwareEditText;

public final class ProductSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final KeyAwareEditText searchInputText;

  private ProductSearchViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconEnd,
      @NonNull ImageView iconStart, @NonNull RelativeLayout searchContainer,
      @NonNull KeyAwareEditText searchInputText) {
    this.rootView = rootView;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.searchContainer = searchContainer;
    this.searchInputText = searchInputText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.product_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_end;
      ImageView iconEnd = rootView.findViewById(id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_start;
      ImageView iconStart = rootView.findViewById(id);
      if (iconStart == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of another type fails with
      // ClassCastException after both icons are found but before search_input_text is checked.
      RelativeLayout searchContainer = (RelativeLayout) rootView;

      id = R.id.search_input_text;
      KeyAwareEditText searchInputText = rootView.findViewById(id);
      if (searchInputText == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object.
      return new ProductSearchViewBinding((RelativeLayout) rootView, iconEnd, iconStart,
          searchContainer, searchInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
