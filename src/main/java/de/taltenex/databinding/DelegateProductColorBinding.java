/*
 * Binds a product color swatch laid out in a ConstraintLayout, exposing four child views plus the
 * root itself under a second name. The inflate overloads create the swatch detached and pass it to
 * bind. bind finds four children by id and takes the container from the root by a cast.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateProductColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorPlaceHolder;

  @NonNull
  public final ImageView photoView;

  /**
   * This is the same object as rootView. bind assigns it from the root by cast rather than by an
   * id lookup, so productColorContainer and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout productColorContainer;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final View strikeLine;

  private DelegateProductColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorPlaceHolder, @NonNull ImageView photoView,
      @NonNull ConstraintLayout productColorContainer, @NonNull View selectedBorder,
      @NonNull View strikeLine) {
    this.rootView = rootView;
    this.colorPlaceHolder = colorPlaceHolder;
    this.photoView = photoView;
    this.productColorContainer = productColorContainer;
    this.selectedBorder = selectedBorder;
    this.strikeLine = strikeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_product_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductColorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.colorPlaceHolder;
      View colorPlaceHolder = rootView.findViewById(id);
      if (colorPlaceHolder == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // The cast sits between the photoView and selectedBorder lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even if selectedBorder or
      // strikeLine is also missing. A missing colorPlaceHolder or photoView is still reported
      // first.
      ConstraintLayout productColorContainer = (ConstraintLayout) rootView;

      // id is set only for the lookups by id, so the container never appears in the missing-view
      // message. After the cast, id moves on to selectedBorder and then strikeLine.
      id = R.id.selectedBorder;
      View selectedBorder = rootView.findViewById(id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.strikeLine;
      View strikeLine = rootView.findViewById(id);
      if (strikeLine == null) {
        break missingId;
      }

      return new DelegateProductColorBinding((ConstraintLayout) rootView, colorPlaceHolder,
          photoView, productColorContainer, selectedBorder, strikeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
