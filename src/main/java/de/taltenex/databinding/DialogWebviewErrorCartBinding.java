/*
 * Holds typed, non-null references to the root RelativeLayout and four child views of the
 * dialog_webview_error_cart layout. Both inflate overloads end in bind, and bind can also be
 * called on a view tree that already exists. bind looks up each child by ID in a fixed order. It
 * builds the object only when every lookup succeeds; otherwise it throws a NullPointerException
 * that names the first ID not found.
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

public final class DialogWebviewErrorCartBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, already typed as RelativeLayout.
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
   * Private: instances come only from bind, which has already rejected every null argument.
   */
  private DialogWebviewErrorCartBinding(@NonNull RelativeLayout rootView,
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
  public static DialogWebviewErrorCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewErrorCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches. The parent only supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_webview_error_cart, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewErrorCartBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even though all
      // four children were found.
      return new DialogWebviewErrorCartBinding((RelativeLayout) rootView, customView, dialogBtn,
          dialogClose, dialogCopy);
    }
    // Example: if custom_view and dialog_btn are found but dialog_close is not, id still holds
    // R.id.dialog_close. The message then ends with that ID's full resource name, and dialog_copy
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
