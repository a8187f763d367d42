/*
 * Binds the selector bottom-sheet layout to typed fields for a close icon, a recycler list and a
 * title. The root LinearLayout is exposed twice: as getRoot() and as fragmentHistoryMenuBottom.
 * Inflation always creates the view detached and only then attaches it to parent when asked. Bind
 * checks the three child ids in a fixed order and throws on the first one that is missing.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewSelectorBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetClose;

  /**
   * This is not a child view; it is the same object as the root.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final RecyclerView sheetRecycler;

  @NonNull
  public final TextView sheetTitle;

  private ViewSelectorBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetClose, @NonNull LinearLayout fragmentHistoryMenuBottom,
      @NonNull RecyclerView sheetRecycler, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetClose = bottomSheetClose;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.sheetRecycler = sheetRecycler;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectorBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectorBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, which is what bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_selector_bottomsheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectorBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomSheetClose;
      ImageView bottomSheetClose = rootView.findViewById(id);
      if (bottomSheetClose == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is reused, so this step can never break out to the
      // error.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      // If several ids are missing, only the first in this order (close, recycler, title) is
      // reported.
      id = R.id.sheetRecycler;
      RecyclerView sheetRecycler = rootView.findViewById(id);
      if (sheetRecycler == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = rootView.findViewById(id);
      if (sheetTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time; any other root type throws
      // ClassCastException.
      return new ViewSelectorBottomsheetBinding((LinearLayout) rootView, bottomSheetClose,
          fragmentHistoryMenuBottom, sheetRecycler, sheetTitle);
    }
    // The variable id holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
