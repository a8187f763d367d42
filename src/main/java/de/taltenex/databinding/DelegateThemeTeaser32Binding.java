/*
 * Binds a teaser layout with a RelativeLayout root, a placeholder view and an image view. inflate
 * creates the tree and calls bind, which looks up placeHolder before teaserImage and builds the
 * holder only if both exist.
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

public final class DelegateThemeTeaser32Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final ImageView teaserImage;

  private DelegateThemeTeaser32Binding(@NonNull RelativeLayout rootView,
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
  public static DelegateThemeTeaser32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateThemeTeaser32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. With attachToParent true it
    // is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.delegate_theme_teaser_3_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateThemeTeaser32Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If placeHolder resolves but teaserImage does not, id ends at R.id.teaserImage, the break
    // skips the return, and the exception below names teaserImage. A missing placeHolder stops the
    // search before teaserImage is looked up.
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

      return new DelegateThemeTeaser32Binding((RelativeLayout) rootView, placeHolder, teaserImage);
    }
    // getResourceName converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
