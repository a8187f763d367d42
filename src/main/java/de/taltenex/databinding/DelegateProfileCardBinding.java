/*
 * Wraps an inflated profile card: a MaterialCardView root with two ImageViews, two TextViews and a
 * RelativeLayout under R.id.profilcard_clickview. bind finds the five children by ID in the order
 * arrow, copy, headline, icon, click view. It then builds the holder, or throws naming the first
 * ID it could not find. The inflate overloads create the tree and pass it to bind.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;

public final class DelegateProfileCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  /**
   * Bound to R.id.profilcard_clickview; the field name is that ID with the underscore removed and
   * camel case applied.
   */
  @NonNull
  public final RelativeLayout profilcardClickview;

  private DelegateProfileCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull TextView copy, @NonNull TextView headline, @NonNull ImageView icon,
      @NonNull RelativeLayout profilcardClickview) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.copy = copy;
    this.headline = headline;
    this.icon = icon;
    this.profilcardClickview = profilcardClickview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the card root instead of the parent. addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each step records its ID before the lookup; a null result leaves the block with that ID
      // still in id.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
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

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.profilcard_clickview;
      RelativeLayout profilcardClickview = rootView.findViewById(id);
      if (profilcardClickview == null) {
        break missingId;
      }

      // Only reached with all five views non-null. A root that is not a MaterialCardView throws
      // ClassCastException.
      return new DelegateProfileCardBinding((MaterialCardView) rootView, arrow, copy, headline,
          icon, profilcardClickview);
    }
    // E.g. if arrow, copy and headline are found but icon is missing, the message gives the
    // resource name of R.id.icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
