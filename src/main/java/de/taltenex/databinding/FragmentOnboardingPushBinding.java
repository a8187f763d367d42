/*
 * Binds the fragment_onboarding_push layout to typed fields for a headline, an image, an HxButton
 * nextConfirm and a TextView nextManual, next to its ConstraintLayout root. Each inflate overload
 * builds the tree and then calls bind. bind resolves each id in the order shown and either returns
 * a binding or throws NullPointerException naming the first view it could not find. It has the
 * same set of field types as the location binding but reads its own layout resource.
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

public final class FragmentOnboardingPushBinding implements ViewBinding {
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
   * Only bind reaches this constructor, and it does so after confirming that all four children
   * exist.
   */
  private FragmentOnboardingPushBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOnboardingPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The root is added to parent only by the explicit addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById returns null when no view in the tree has the id. That null makes the code
      // leave the block with id still holding headline's id.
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
      TextView nextManual = rootView.findViewById(id);
      if (nextManual == null) {
        break missingId;
      }

      // The constructor is reached only after the four non-null checks pass. The cast then
      // requires rootView to be a ConstraintLayout.
      return new FragmentOnboardingPushBinding((ConstraintLayout) rootView, headline, imageView,
          nextConfirm, nextManual);
    }
    // Converts the numeric id into a readable name, e.g. "de.taltenex:id/headline", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
