/*
 * Inflates the dialog_scan_product_ean layout, whose root is a ConstraintLayout, and binds three
 * required children to public fields. The children are a FrameLayout, an HxButton and a close
 * ImageView. Both inflate overloads produce the view tree and pass its root to bind. bind looks up
 * each child by id, stops with an exception at the first one missing, and otherwise calls the
 * private constructor.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DialogScanProductEanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogBtn;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Stores the already verified views; only bind calls this, so no field can be null.
   */
  private DialogScanProductEanBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout customView, @NonNull final HxButton dialogBtn,
      @NonNull final ImageView dialogClose) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogBtn = dialogBtn;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanProductEanBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanProductEanBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root; a requested attach follows
    // explicitly and needs a non-null parent, or addView throws.
    final View root = inflater.inflate(R.layout.dialog_scan_product_ean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanProductEanBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups are ordered custom_view, dialog_btn, dialog_close, and id tracks whichever one is
    // running, so a break reports the first absent view.
    missingId: {
      id = R.id.custom_view;
      final FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_btn;
      final HxButton dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      final ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-based dialogs, the root here is cast to ConstraintLayout; a root
      // of any other type throws ClassCastException after the child checks pass.
      return new DialogScanProductEanBinding((ConstraintLayout) rootView, customView, dialogBtn,
          dialogClose);
    }
    // Example: if only dialog_btn is missing, id equals R.id.dialog_btn, and the message ends with
    // a name like package:id/dialog_btn.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
