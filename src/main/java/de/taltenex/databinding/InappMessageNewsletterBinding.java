/*
 * Binds the in-app newsletter message layout to typed view references, so callers reach its eight
 * child views without doing their own lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each child by ID in a fixed order and builds the instance only when every
 * one is present; otherwise it throws with the name of the first missing ID. The root must be a
 * FrameLayout, because bind casts it to one.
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

public final class InappMessageNewsletterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the public fields below are all views found
   * by ID in its tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorTop;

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

  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final ImageView waveImage;

  private InappMessageNewsletterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView colorTop, @NonNull HxButton customAction, @NonNull ImageView customClose,
      @NonNull TextView customCopy, @NonNull TextView customHeadline,
      @NonNull ImageView customImage, @NonNull ConstraintLayout customLayout,
      @NonNull ImageView waveImage) {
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
  public static InappMessageNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappMessageNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards; the parent, when given, only
    // supplies layout parameters for the root. Passing true for attachToParent also needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.inapp_message_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappMessageNewsletterBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found;
    // for example, if custom_copy is absent, the first three lookups succeed and the message names
    // custom_copy.
    int id;
    missingId: {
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

      return new InappMessageNewsletterBinding((FrameLayout) rootView, colorTop, customAction,
          customClose, customCopy, customHeadline, customImage, customLayout, waveImage);
    }
    // Reached only by a break. The message carries the full resource name, such as "Missing
    // required view with ID: de.taltenex:id/custom_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
