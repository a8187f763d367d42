/*
 * Wraps an inflated product image whose RelativeLayout root holds a LottieAnimationView progress
 * indicator and a PhotoView. bind casts the root, finds the two children by ID and builds the
 * holder. The root is exposed both through getRoot and through the photoParent field.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;

import de.taltenex.R;

public final class DelegateProductImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind does not look it up by ID.
   */
  @NonNull
  public final RelativeLayout photoParent;

  @NonNull
  public final LottieAnimationView photoProgress;

  @NonNull
  public final PhotoView photoView;

  private DelegateProductImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout photoParent, @NonNull LottieAnimationView photoProgress,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoParent = photoParent;
    this.photoProgress = photoProgress;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. The optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.delegate_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductImageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Taken from the root itself, so it is never reported missing. A root that is not a
      // RelativeLayout throws ClassCastException before any lookup.
      RelativeLayout photoParent = (RelativeLayout) rootView;

      id = R.id.photoProgress;
      LottieAnimationView photoProgress = rootView.findViewById(id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      return new DelegateProductImageBinding((RelativeLayout) rootView, photoParent, photoProgress,
          photoView);
    }
    // id holds the last ID tried: R.id.photoProgress if the animation is absent, R.id.photoView if
    // only the image view is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
