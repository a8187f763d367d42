/*
 * Binds the dialog_webview_error_profile layout: a RelativeLayout root holding a FrameLayout, an
 * HxButton, an ImageView and a TextView, each stored as a non-null public field. Inflation through
 * either inflate overload always ends in bind. bind resolves the four children by ID, one after
 * another. The first one missing stops the search and raises a NullPointerException carrying its
 * resource name.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DialogWebviewErrorProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view to hand to a dialog or add to a hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogBtn;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogCopy;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private DialogWebviewErrorProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout customView, @NonNull HxButton dialogBtn, @NonNull ImageView dialogClose,
      @NonNull TextView dialogCopy) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogBtn = dialogBtn;
    this.dialogClose = dialogClose;
    this.dialogCopy = dialogCopy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewErrorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewErrorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on here. Passing false lets a non-null parent give layout
    // params without the inflater adding the view.
    View root = inflater.inflate(R.layout.dialog_webview_error_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewErrorProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the ID being searched when a break leaves the
    // block.
    int id;
    missingId: {
      id = R.id.custom_view;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_btn;
      HxButton dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_copy;
      TextView dialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogCopy == null) {
        break missingId;
      }

      // ClassCastException here means the root of the given tree is not a RelativeLayout.
      return new DialogWebviewErrorProfileBinding((RelativeLayout) rootView, customView, dialogBtn,
          dialogClose, dialogCopy);
    }
    // Runs only after a break. Example: a tree lacking dialog_copy passes the first three lookups
    // and reports the full resource name of dialog_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
