/*
 * Wraps another teaser layout whose root is a RelativeLayout containing a placeholder view and one
 * image view. Control runs from inflate into bind, which finds the two children in order and
 * either returns the filled holder or throws.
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

public final class DelegateThemeTeaserSingleImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final ImageView teaserImage;

  private DelegateThemeTeaserSingleImageBinding(@NonNull RelativeLayout rootView,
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
  public static DelegateThemeTeaserSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateThemeTeaserSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView, because only the flag is checked,
    // not the parent.
    View root = inflater.inflate(R.layout.delegate_theme_teaser_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateThemeTeaserSingleImageBinding bind(@NonNull View rootView) {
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
      if (teaserImage == null) {
        break missingId;
      }

      // The cast ties the binding to a RelativeLayout top element. A layout whose root is another
      // type fails here with ClassCastException even though both lookups succeeded.
      return new DelegateThemeTeaserSingleImageBinding((RelativeLayout) rootView, placeHolder,
          teaserImage);
    }
    // id is the ID of the lookup that returned null, since each step assigns it just before
    // searching. getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
