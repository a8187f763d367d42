/*
 * Inflates the dialog_scan_product_ean_not_available layout, rooted at a ConstraintLayout, and
 * exposes three of its children as typed final fields. These are a FrameLayout, an HxButton and an
 * ImageView. inflate creates the tree and hands its root to bind. bind resolves each child in a
 * fixed order and either returns a complete binding or throws, naming the first id it could not
 * find.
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

public final class DialogScanProductEanNotAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogBtn;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Only bind reaches this constructor, after checking every argument for null, so the public
   * fields are always set.
   */
  private DialogScanProductEanNotAvailableBinding(@NonNull final ConstraintLayout rootView,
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
  public static DialogScanProductEanNotAvailableBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Delegates with no parent, so the root is created detached and without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanProductEanNotAvailableBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Uses false here regardless of attachToParent, so the inflater returns the inflated root
    // rather than the parent. Attaching, if requested, is done below and fails when parent is
    // null.
    final View root = inflater.inflate(R.layout.dialog_scan_product_ean_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanProductEanNotAvailableBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup; a break out of this block carries the id of the first
    // child that came back null.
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

      // Reaching this lookup means custom_view and dialog_btn were both found.
      id = R.id.dialog_close;
      final ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are verified, so a mismatched
      // root type appears as ClassCastException.
      return new DialogScanProductEanNotAvailableBinding((ConstraintLayout) rootView, customView,
          dialogBtn, dialogClose);
    }
    // The id left by the break is turned into a name of the form package:id/dialog_close, so the
    // error shows which view the layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
