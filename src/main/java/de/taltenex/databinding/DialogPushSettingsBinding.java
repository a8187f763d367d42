/*
 * Inflates the dialog_push_settings layout and keeps typed handles to its RelativeLayout root and
 * three required child views. These are a FrameLayout, an HxButton and an ImageView. Callers go
 * through an inflate overload or call bind directly on an existing view. bind checks each child in
 * turn and throws on the first one absent, so a binding is only returned when every field is
 * non-null.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DialogPushSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogActivate;

  @NonNull
  public final ImageView dialogClose;

  private DialogPushSettingsBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout customView, @NonNull final HxButton dialogActivate,
      @NonNull final ImageView dialogClose) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogActivate = dialogActivate;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushSettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the layout root comes back; if attaching
    // is wanted it is done next. A null parent with attachToParent true throws at addView.
    final View root = inflater.inflate(R.layout.dialog_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushSettingsBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the view's id, so breaking out tells the code after the
    // block which lookup failed.
    missingId: {
      id = R.id.custom_view;
      final FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_activate;
      final HxButton dialogActivate = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivate == null) {
        break missingId;
      }

      // dialog_close is checked last; a missing close view is reported only once custom_view and
      // dialog_activate were both found.
      id = R.id.dialog_close;
      final ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // All three children are known to be non-null here. The root must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new DialogPushSettingsBinding((RelativeLayout) rootView, customView, dialogActivate,
          dialogClose);
    }
    // Resolves the failed id to a name such as package:id/dialog_activate, which is appended to
    // the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
