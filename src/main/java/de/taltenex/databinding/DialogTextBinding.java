/*
 * Inflates the dialog_text layout and holds typed references to its RelativeLayout root and four
 * required children. The children are a ComposeView, a FrameLayout, a close ImageView and a
 * headline TextView. The inflate overloads create the views and hand the root to bind. bind
 * verifies each child by id and constructs the binding only when all are present, so the fields
 * are never null.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;

public final class DialogTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the ComposeView child directly, so callers can reach it without another lookup.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogHeadlineText;

  private DialogTextBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ComposeView composeView, @NonNull final FrameLayout customView,
      @NonNull final ImageView dialogClose, @NonNull final TextView dialogHeadlineText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.customView = customView;
    this.dialogClose = dialogClose;
    this.dialogHeadlineText = dialogHeadlineText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root; attaching, when
    // requested, is done separately and needs a non-null parent.
    final View root = inflater.inflate(R.layout.dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is compose_view, custom_view, dialog_close, dialog_headline_text, and id
    // follows it. If compose_view is absent, the error names compose_view even when later views
    // are missing too.
    missingId: {
      id = R.id.compose_view;
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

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

      // The headline TextView is checked last, so its absence is reported only when the other
      // three views exist.
      id = R.id.dialog_headline_text;
      final TextView dialogHeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadlineText == null) {
        break missingId;
      }

      // Every child is non-null here. A root that is not a RelativeLayout throws
      // ClassCastException on this cast.
      return new DialogTextBinding((RelativeLayout) rootView, composeView, customView, dialogClose,
          dialogHeadlineText);
    }
    // Example: without dialog_headline_text, id holds R.id.dialog_headline_text, and
    // getResourceName gives a name such as package:id/dialog_headline_text for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
