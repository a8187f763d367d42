/*
 * Binds the bonus card in-app message layout, rooted in a FrameLayout, to its images (color_top,
 * custom_image, wave_image), close image, headline and copy text views, an HxButton for the
 * action, and an inner ConstraintLayout. Both inflate overloads end in bind, which resolves the
 * eight ids in a fixed order and builds the binding only when all are present. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class InappMessageBonuscardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorTop;

  /**
   * HxButton is a project component; the view with id custom_action must be of that class, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final HxButton customAction;

  @NonNull
  public final ImageView customClose;

  @NonNull
  public final TextView customCopy;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final ImageView customImage;

  /**
   * This is always a view other than rootView, because a FrameLayout root cannot also be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final ImageView waveImage;

  private InappMessageBonuscardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView colorTop, @NonNull HxButton customAction, @NonNull ImageView customClose,
      @NonNull TextView customCopy, @NonNull TextView customHeadline, @NonNull ImageView customImage,
      @NonNull ConstraintLayout customLayout, @NonNull ImageView waveImage) {
    this.rootView = rootView;
    this.colorTop = colorTop;
    this.customAction = customAction;
    this.customClose = customClose;
    this.customCopy = customCopy;
    this.customHeadline = customHeadline;
    this.customImage = customImage;
    this.customLayout = customLayout;
    this.waveImage = waveImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappMessageBonuscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappMessageBonuscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for LayoutParams and returns the FrameLayout root for bind.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.inapp_message_bonuscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappMessageBonuscardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order here sets which name is reported: with custom_copy and wave_image both absent,
      // the message names custom_copy.
      id = R.id.color_top;
      ImageView colorTop = rootView.findViewById(id);
      if (colorTop == null) {
        break missingId;
      }

      id = R.id.custom_action;
      HxButton customAction = rootView.findViewById(id);
      if (customAction == null) {
        break missingId;
      }

      id = R.id.custom_close;
      ImageView customClose = rootView.findViewById(id);
      if (customClose == null) {
        break missingId;
      }

      id = R.id.custom_copy;
      TextView customCopy = rootView.findViewById(id);
      if (customCopy == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      TextView customHeadline = rootView.findViewById(id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.custom_image;
      ImageView customImage = rootView.findViewById(id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      ConstraintLayout customLayout = rootView.findViewById(id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.wave_image;
      ImageView waveImage = rootView.findViewById(id);
      if (waveImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null; the cast needs the root to be a
      // FrameLayout.
      return new InappMessageBonuscardBinding((FrameLayout) rootView, colorTop, customAction,
          customClose, customCopy, customHeadline, customImage, customLayout, waveImage);
    }
    // Resources.NotFoundException replaces the intended error if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
