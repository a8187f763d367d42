/*
 * Holds a RelativeLayout root plus two children, a plain placeholder view and an image view. bind
 * resolves them after either inflate overload produces the tree. Both children are required, and
 * the holder is built only when each lookup succeeds.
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

public final class DelegateThemeTeaserFullWidthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final ImageView teaserImage;

  private DelegateThemeTeaserFullWidthBinding(@NonNull RelativeLayout rootView,
      @NonNull View placeHolder, @NonNull ImageView teaserImage) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
    this.teaserImage = teaserImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateThemeTeaserFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a
    // container, and the root carries no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateThemeTeaserFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_theme_teaser_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateThemeTeaserFullWidthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.placeHolder;
      View placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.teaserImage;
      ImageView teaserImage = rootView.findViewById(id);
      // Null here means the tree has no view with this ID. The break sends control past the
      // constructor to the throw, with id still set to R.id.teaserImage.
      if (teaserImage == null) {
        break missingId;
      }

      // The cast ties the binding to a RelativeLayout top element and throws ClassCastException
      // otherwise.
      return new DelegateThemeTeaserFullWidthBinding((RelativeLayout) rootView, placeHolder,
          teaserImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
