/*
 * Provides typed access to the fragment_onboarding_location layout: a headline, an image, an
 * HxButton nextConfirm and a TextView nextManual, under a ConstraintLayout root. inflate builds
 * the tree and delegates to bind. bind resolves the four ids in order and either returns the
 * binding or throws a NullPointerException that names the first missing id. The references are
 * final once constructed.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentOnboardingLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final HxButton nextConfirm;

  @NonNull
  public final TextView nextManual;

  /**
   * Stores the root and four children exactly as bind resolved them. None can be null, because
   * bind exits before this call if any lookup fails.
   */
  private FragmentOnboardingLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headline, @NonNull ImageView imageView, @NonNull HxButton nextConfirm,
      @NonNull TextView nextManual) {
    this.rootView = rootView;
    this.headline = headline;
    this.imageView = imageView;
    this.nextConfirm = nextConfirm;
    this.nextManual = nextManual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form of the three-argument inflate: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent's layout params without
    // adding it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next_confirm;
      HxButton nextConfirm = rootView.findViewById(id);
      if (nextConfirm == null) {
        break missingId;
      }

      id = R.id.next_manual;
      // Here next_manual is bound as a TextView. Each binding casts the id within its own tree, so
      // in another layout the same id can hold a different class.
      TextView nextManual = rootView.findViewById(id);
      if (nextManual == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a missing child
      // is always reported before a wrong root class.
      return new FragmentOnboardingLocationBinding((ConstraintLayout) rootView, headline, imageView,
          nextConfirm, nextManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
