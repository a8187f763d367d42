/*
 * Binds the dialog_webview_error layout to typed fields: a RelativeLayout root plus four required
 * children found by ID. inflate creates the tree and delegates to bind, which either fills every
 * field through the private constructor or throws naming the first view it could not find.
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

@SuppressWarnings("NullableProblems")
public final class DialogWebviewErrorBinding implements ViewBinding {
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

  private DialogWebviewErrorBinding(@NonNull RelativeLayout rootView,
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
  public static DialogWebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below, so bind receives
    // the layout root and not the parent. attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.dialog_webview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // The order of the lookups sets which ID is reported. If both dialog_btn and dialog_close are
    // absent, the message names dialog_btn, because the block is left at the first miss.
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

      // Fails with a ClassCastException if the bound root is not a RelativeLayout.
      return new DialogWebviewErrorBinding((RelativeLayout) rootView, customView, dialogBtn,
          dialogClose, dialogCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
