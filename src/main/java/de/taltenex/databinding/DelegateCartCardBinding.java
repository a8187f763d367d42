/*
 * Holds typed references to the views of a cart card layout so callers avoid repeated lookups.
 * inflate builds the layout and hands it to bind. bind looks up each child by id in a fixed order,
 * stops at the first missing one and reports it by resource name. The FrameLayout root is exposed
 * twice, as getRoot and as cardFrame.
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

public final class DelegateCartCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout cardClickview;

  @NonNull
  public final FrameLayout cardFrame;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  private DelegateCartCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout cardClickview, @NonNull FrameLayout cardFrame,
      @NonNull TextView copy, @NonNull TextView headline, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardClickview = cardClickview;
    this.cardFrame = cardFrame;
    this.copy = copy;
    this.headline = headline;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateCartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateCartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_cart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateCartCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the error path. id
    // still holds the lookup that failed, and later ids are not checked.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card_clickview;
      RelativeLayout cardClickview = rootView.findViewById(id);
      if (cardClickview == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as cardFrame, so this cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout cardFrame = (FrameLayout) rootView;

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

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new DelegateCartCardBinding((FrameLayout) rootView, arrow, cardClickview, cardFrame,
          copy, headline, icon);
    }
    // getResourceName yields the package-qualified name, so a missing copy view gives a message
    // ending in ":id/copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
