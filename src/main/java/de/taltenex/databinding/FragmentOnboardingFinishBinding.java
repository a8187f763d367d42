/*
 * Wraps the fragment_onboarding_finish layout in a binding with three typed children, headline,
 * imageView and nextConfirm, and its ConstraintLayout root. The inflate overloads create the views
 * and then call bind. bind checks the three ids in order and either constructs the binding or
 * throws NullPointerException with the resource name of the first one not found.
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

public final class FragmentOnboardingFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final HxButton nextConfirm;

  /**
   * Private constructor, reached only from bind once each lookup has returned a view.
   */
  private FragmentOnboardingFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headline, @NonNull ImageView imageView, @NonNull HxButton nextConfirm) {
    this.rootView = rootView;
    this.headline = headline;
    this.imageView = imageView;
    this.nextConfirm = nextConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens only through addView
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // headline is checked first, so if it is missing the message names headline whatever else is
      // absent.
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

      // The cast to ConstraintLayout runs only after all three lookups. A root of another class
      // throws ClassCastException here.
      return new FragmentOnboardingFinishBinding((ConstraintLayout) rootView, headline, imageView,
          nextConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
