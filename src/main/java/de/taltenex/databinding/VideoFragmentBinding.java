/*
 * Holds typed references to the views of the video_fragment layout so callers can reach them
 * without ID lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up ten child views by ID in a fixed order, fails on the first one not found, and passes
 * the views with the root to the private constructor. All fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class VideoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View belowvideo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View leftvideo;

  @NonNull
  public final TextView message;

  @NonNull
  public final View rightvideo;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subject;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final VideoView video;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout videoLayout;

  private VideoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View belowvideo,
      @NonNull ImageView close, @NonNull View leftvideo, @NonNull TextView message,
      @NonNull View rightvideo, @NonNull View separator, @NonNull TextView subject,
      @NonNull RelativeLayout textLayout, @NonNull RelativeLayout top, @NonNull VideoView video,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.belowvideo = belowvideo;
    this.close = close;
    this.leftvideo = leftvideo;
    this.message = message;
    this.rightvideo = rightvideo;
    this.separator = separator;
    this.subject = subject;
    this.textLayout = textLayout;
    this.top = top;
    this.video = video;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params and the returned view is the
    // layout's own root, which bind needs; attaching happens by hand below.
    View root = inflater.inflate(R.layout.video_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so after a break id still names the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the return and falls to the error below; since views
    // are checked in order, only the first missing one is reported.
    missingId: {
      id = R.id.belowvideo;
      View belowvideo = rootView.findViewById(id);
      if (belowvideo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.leftvideo;
      View leftvideo = rootView.findViewById(id);
      if (leftvideo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rightvideo;
      View rightvideo = rootView.findViewById(id);
      if (rightvideo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout videoLayout = (RelativeLayout) rootView;

      return new VideoFragmentBinding((RelativeLayout) rootView, belowvideo, close, leftvideo,
          message, rightvideo, separator, subject, textLayout, top, video, videoLayout);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
