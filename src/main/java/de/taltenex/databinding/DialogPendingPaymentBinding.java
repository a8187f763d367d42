/*
 * Binds the dialog_pending_payment layout, keeping its RelativeLayout root and four required
 * children (a container, an action button, a close image and a text view) as final fields. The
 * inflate overloads build the tree and pass it to bind, which is also the entry point for an
 * already inflated view. Lookups run in a fixed order, and the first missing id aborts with an
 * exception.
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

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DialogPendingPaymentBinding implements ViewBinding {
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

  private DialogPendingPaymentBinding(@NonNull RelativeLayout rootView,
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
  public static DialogPendingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container-specific layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The manual addView below does that, and it requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pending_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.custom_view;
      FrameLayout customView = rootView.findViewById(R.id.custom_view);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_btn;
      HxButton dialogBtn = rootView.findViewById(R.id.dialog_btn);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(R.id.dialog_close);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_copy;
      TextView dialogCopy = rootView.findViewById(R.id.dialog_copy);
      if (dialogCopy == null) {
        break missingId;
      }

      // The cast succeeds only if the root of the bound tree is a RelativeLayout.
      return new DialogPendingPaymentBinding((RelativeLayout) rootView, customView, dialogBtn,
          dialogClose, dialogCopy);
    }
    // id still holds the value set just before the failing lookup. For example, it is dialog_close
    // when the button was found but the close image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
