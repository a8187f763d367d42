/*
 * Inflates the dialog_copy_url layout and holds typed references to its RelativeLayout root and
 * five child views. These are a FrameLayout, an ImageView, an HxButton and two TextViews. The
 * inflate overloads build the view tree and then delegate to bind. bind checks each id in a fixed
 * order and calls the private constructor only when all of them are present. The public fields
 * therefore never hold null. They keep pointing at the views found at bind time.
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

public final class DialogCopyUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final HxButton dialogCopy;

  @NonNull
  public final TextView dialogErrorCode;

  @NonNull
  public final TextView dialogUrl;

  private DialogCopyUrlBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout customView, @NonNull final ImageView dialogClose,
      @NonNull final HxButton dialogCopy, @NonNull final TextView dialogErrorCode,
      @NonNull final TextView dialogUrl) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogClose = dialogClose;
    this.dialogCopy = dialogCopy;
    this.dialogErrorCode = dialogErrorCode;
    this.dialogUrl = dialogUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyUrlBinding inflate(@NonNull final LayoutInflater inflater) {
    // Null parent and no attaching: the root has no parent layout params until a caller places it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyUrlBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself; attaching
    // happens explicitly afterwards. Passing attachToParent true with a null parent throws at
    // addView.
    final View root = inflater.inflate(R.layout.dialog_copy_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyUrlBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and id is updated before each one. If both dialog_copy and
    // dialog_url are missing, the error names dialog_copy, because the first failed lookup breaks
    // out before the later ones run.
    missingId: {
      id = R.id.custom_view;
      final FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      final ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_copy;
      final HxButton dialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogCopy == null) {
        break missingId;
      }

      id = R.id.dialog_error_code;
      final TextView dialogErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrorCode == null) {
        break missingId;
      }

      // dialog_url is checked last, so its absence is reported only when the four views above it
      // were all found.
      id = R.id.dialog_url;
      final TextView dialogUrl = ViewBindings.findChildViewById(rootView, id);
      if (dialogUrl == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views. The root must really be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new DialogCopyUrlBinding((RelativeLayout) rootView, customView, dialogClose,
          dialogCopy, dialogErrorCode, dialogUrl);
    }
    // Turns the numeric id left by the break into its resource name, so the message reads like
    // "Missing required view with ID: package:id/dialog_error_code".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
