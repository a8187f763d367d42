/*
 * Binds the view_card_product_pattern_entry layout to its image and placeholder views. inflate
 * produces the layout root and attaches it only on request. bind then looks up both children by ID
 * and pairs them with the root, which must be a RelativeLayout.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewCardProductPatternEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView productPatternImage;

  /**
   * A plain View, so bind accepts any widget carrying this ID.
   */
  @NonNull
  public final View productPatternImagePlaceholder;

  private ViewCardProductPatternEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView productPatternImage, @NonNull View productPatternImagePlaceholder) {
    this.rootView = rootView;
    this.productPatternImage = productPatternImage;
    this.productPatternImagePlaceholder = productPatternImagePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardProductPatternEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardProductPatternEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; adding the root by hand below keeps root as the
    // entry's own top view rather than parent.
    View root = inflater.inflate(R.layout.view_card_product_pattern_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardProductPatternEntryBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the placeholder is never searched: the break happens at the first
    // failure, and id still holds the image's ID for the message.
    missingId: {
      id = R.id.productPatternImage;
      ImageView productPatternImage = rootView.findViewById(id);
      if (productPatternImage == null) {
        break missingId;
      }

      id = R.id.productPatternImagePlaceholder;
      View productPatternImagePlaceholder = rootView.findViewById(id);
      if (productPatternImagePlaceholder == null) {
        break missingId;
      }

      return new ViewCardProductPatternEntryBinding((RelativeLayout) rootView, productPatternImage,
          productPatternImagePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
