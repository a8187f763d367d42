/*
 * Binds the dialog_update_available layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up five required child views by ID and hands them,
 * with the root, to the private constructor. Since bind either returns a binding with every field
 * set or throws, callers can use the fields without null checks.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

@SuppressWarnings("NullableProblems")
public final class DialogUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogUpdateAvailableCopyTextView;

  @NonNull
  public final TextView dialogUpdateAvailableHeadlineTextView;

  @NonNull
  public final ImageView dialogUpdateAvailableImageView;

  @NonNull
  public final HxButton updateAvailableButton;

  @NonNull
  public final TextView updateAvailableLink;

  private DialogUpdateAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogUpdateAvailableCopyTextView,
      @NonNull TextView dialogUpdateAvailableHeadlineTextView,
      @NonNull ImageView dialogUpdateAvailableImageView, @NonNull HxButton updateAvailableButton,
      @NonNull TextView updateAvailableLink) {
    this.rootView = rootView;
    this.dialogUpdateAvailableCopyTextView = dialogUpdateAvailableCopyTextView;
    this.dialogUpdateAvailableHeadlineTextView = dialogUpdateAvailableHeadlineTextView;
    this.dialogUpdateAvailableImageView = dialogUpdateAvailableImageView;
    this.updateAvailableButton = updateAvailableButton;
    this.updateAvailableLink = updateAvailableLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params that suit it, but attaches by hand below,
    // because inflating with attach set to true would return the parent instead of the layout root
    // that bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still naming the missing view. Lookups stop at the first miss, so later views are not
    // checked.
    missingId: {
      id = R.id.dialog_update_available_copy_textView;
      TextView dialogUpdateAvailableCopyTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateAvailableCopyTextView == null) {
        break missingId;
      }

      id = R.id.dialog_update_available_headline_textView;
      TextView dialogUpdateAvailableHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateAvailableHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.dialog_update_available_imageView;
      ImageView dialogUpdateAvailableImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateAvailableImageView == null) {
        break missingId;
      }

      id = R.id.update_available_button;
      HxButton updateAvailableButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableButton == null) {
        break missingId;
      }

      id = R.id.update_available_link;
      TextView updateAvailableLink = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableLink == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout, even when all five children
      // were found.
      return new DialogUpdateAvailableBinding((ConstraintLayout) rootView,
          dialogUpdateAvailableCopyTextView, dialogUpdateAvailableHeadlineTextView,
          dialogUpdateAvailableImageView, updateAvailableButton, updateAvailableLink);
    }
    // Turns the numeric ID into its package:type/entry resource name. For example, a missing
    // headline view gives a message ending in id/dialog_update_available_headline_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
