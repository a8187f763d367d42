/*
 * Binds a layout that is inflated straight into an existing parent instead of as a standalone
 * view, so the parent becomes the binding's root. inflate adds the layout's content to parent and
 * then calls bind on parent, which searches its subtree for the image view and the ExoPlayer
 * PlayerView. There is no detached inflate overload, so a parent is always required.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import de.taltenex.R;

public final class DelegateIncludeImageVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final PlayerView teaserVideo;

  private DelegateIncludeImageVideoBinding(@NonNull View rootView,
      @NonNull AppCompatImageView cardImage, @NonNull PlayerView teaserVideo) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.teaserVideo = teaserVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateIncludeImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the layout is always added to parent and parent is later passed to
    // bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the content to parent; its return value is ignored because
    // parent is bound instead.
    inflater.inflate(R.layout.delegate_include_image_video, parent);
    return bind(parent);
  }

  @NonNull
  public static DelegateIncludeImageVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image first, then video; the first null one ends the block with id naming it.
      id = R.id.cardImage;
      AppCompatImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.teaserVideo;
      PlayerView teaserVideo = rootView.findViewById(id);
      if (teaserVideo == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new DelegateIncludeImageVideoBinding(rootView, cardImage, teaserVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
