/*
 * Binds the info communication layout, whose root is a ConstraintLayout, to typed references for
 * its action text, custom background view, close icon, copy and headline. Both inflate methods end
 * in bind, which looks up the five children by ID in a fixed order and returns a binding only when
 * every one is found. A missing child ends the lookup at once and raises a NullPointerException
 * naming that ID.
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

import de.taltenex.R;
import de.taltenex.view.views.InfoCommunicationBackgroundView;

public final class InfoCommunicationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final InfoCommunicationBackgroundView background;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView headline;

  private InfoCommunicationViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull InfoCommunicationBackgroundView background, @NonNull ImageView closeIcon,
      @NonNull TextView copy, @NonNull TextView headline) {
    this.rootView = rootView;
    this.action = action;
    this.background = background;
    this.closeIcon = closeIcon;
    this.copy = copy;
    this.headline = headline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCommunicationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCommunicationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request, so the root receives the parent's
    // layout parameters either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.info_communication_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCommunicationViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so with both copy and headline missing the exception reports
    // copy, the earlier one.
    missingId: {
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.background;
      InfoCommunicationBackgroundView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, after all five
      // lookups have already succeeded.
      return new InfoCommunicationViewBinding((ConstraintLayout) rootView, action, background,
          closeIcon, copy, headline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
