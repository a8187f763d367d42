/*
 * Inflates the dialog_alarm_and_reminder_settings layout and keeps typed references to its
 * RelativeLayout root and three child views. Callers can use these fields instead of looking views
 * up by id. Both inflate overloads end in bind, which resolves every child by id before the
 * private constructor stores them. An instance exists only when every lookup succeeded, so the
 * public fields are never null. The views are looked up once and never refreshed.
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

public final class DialogAlarmAndReminderSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogActivate;

  @NonNull
  public final ImageView dialogClose;

  private DialogAlarmAndReminderSettingsBinding(@NonNull final RelativeLayout rootView,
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
  public static DialogAlarmAndReminderSettingsBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without any parent's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmAndReminderSettingsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passes false even when attaching is requested, so the inflater returns the layout root
    // rather than the parent; the root is added by hand below. A null parent with attachToParent
    // true fails at addView.
    final View root = inflater.inflate(R.layout.dialog_alarm_and_reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmAndReminderSettingsBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first view not
    // found and skips the lookups after it.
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

      id = R.id.dialog_close;
      final ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a root of another view type throws
      // ClassCastException here.
      return new DialogAlarmAndReminderSettingsBinding((RelativeLayout) rootView, customView,
          dialogActivate, dialogClose);
    }
    // Example: if dialog_close is absent, id still holds R.id.dialog_close and the message ends
    // with its full name, such as package:id/dialog_close.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
