/*
 * Binds the layout fragment_bonuscard_howto, whose root is a ScrollView holding three text views
 * and two images. inflate creates the tree, and bind collects those five views. There is no app
 * bar or toolbar here, and getRoot returns the ScrollView type.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class FragmentBonuscardHowtoBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so the cast in bind requires the layout's root to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView howtoCopy;

  @NonNull
  public final TextView howtoCopyIntro;

  @NonNull
  public final TextView howtoHeadline;

  @NonNull
  public final ImageView howtoImage;

  @NonNull
  public final ImageView wave;

  private FragmentBonuscardHowtoBinding(@NonNull ScrollView rootView, @NonNull TextView howtoCopy,
      @NonNull TextView howtoCopyIntro, @NonNull TextView howtoHeadline,
      @NonNull ImageView howtoImage, @NonNull ImageView wave) {
    this.rootView = rootView;
    this.howtoCopy = howtoCopy;
    this.howtoCopyIntro = howtoCopyIntro;
    this.howtoHeadline = howtoHeadline;
    this.howtoImage = howtoImage;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonuscardHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonuscardHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, is done by addView after inflation, so bind still receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_bonuscard_howto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonuscardHowtoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups use the underscored R.id names, while the fields carry camelCase forms of
      // them.
      id = R.id.howto_copy;
      TextView howtoCopy = rootView.findViewById(id);
      if (howtoCopy == null) {
        break missingId;
      }

      id = R.id.howto_copy_intro;
      TextView howtoCopyIntro = rootView.findViewById(id);
      if (howtoCopyIntro == null) {
        break missingId;
      }

      id = R.id.howto_headline;
      TextView howtoHeadline = rootView.findViewById(id);
      if (howtoHeadline == null) {
        break missingId;
      }

      id = R.id.howto_image;
      ImageView howtoImage = rootView.findViewById(id);
      if (howtoImage == null) {
        break missingId;
      }

      // The wave ID also appears in other bindings; findViewById searches only rootView and its
      // descendants, so the IDs do not clash.
      id = R.id.wave;
      ImageView wave = rootView.findViewById(id);
      if (wave == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with a ClassCastException after all five
      // lookups succeeded.
      return new FragmentBonuscardHowtoBinding((ScrollView) rootView, howtoCopy, howtoCopyIntro,
          howtoHeadline, howtoImage, wave);
    }
    // id holds the ID of the first view not found, for example howto_image if the three text views
    // exist but the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
