/*
 * Wraps a layout whose root is a RelativeLayout holding one image view. inflate builds the tree
 * and hands it to bind, which finds the image by ID and throws an exception naming that ID if it
 * is absent.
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

public final class DelegateThemeFillerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fillerImage;

  private DelegateThemeFillerImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fillerImage) {
    this.rootView = rootView;
    this.fillerImage = fillerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateThemeFillerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateThemeFillerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's own root, which bind then casts. addView runs
    // only on request, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_theme_filler_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateThemeFillerImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fillerImage;
      ImageView fillerImage = rootView.findViewById(id);
      if (fillerImage == null) {
        break missingId;
      }

      return new DelegateThemeFillerImageBinding((RelativeLayout) rootView, fillerImage);
    }
    // Reached only after the lookup came back null. id still holds that ID, so the message carries
    // its full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
