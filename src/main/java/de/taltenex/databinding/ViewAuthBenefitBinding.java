/*
 * Binds the view_auth_benefit layout to typed fields for its headline text, copy text, image and a
 * horizontal guideline. inflate creates the layout, adds it to parent only when asked, and passes
 * the new root to bind. bind looks up the four views by ID in that order, reports the first absent
 * one by its resource name, and requires the root to be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewAuthBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authBenefitCopy;

  @NonNull
  public final TextView authBenefitHeadline;

  @NonNull
  public final ImageView authBenefitImage;

  /**
   * A ConstraintLayout Guideline positions other views but is not drawn; it is still bound like
   * the others and must be present.
   */
  @NonNull
  public final Guideline guidelineHorizontalInCenter;

  private ViewAuthBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authBenefitCopy, @NonNull TextView authBenefitHeadline,
      @NonNull ImageView authBenefitImage, @NonNull Guideline guidelineHorizontalInCenter) {
    this.rootView = rootView;
    this.authBenefitCopy = authBenefitCopy;
    this.authBenefitHeadline = authBenefitHeadline;
    this.authBenefitImage = authBenefitImage;
    this.guidelineHorizontalInCenter = guidelineHorizontalInCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; the root stays unattached unless the check below adds it.
    View root = inflater.inflate(R.layout.view_auth_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthBenefitBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the error after the block names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.auth_benefit_copy;
      TextView authBenefitCopy = rootView.findViewById(id);
      if (authBenefitCopy == null) {
        break missingId;
      }

      id = R.id.auth_benefit_headline;
      TextView authBenefitHeadline = rootView.findViewById(id);
      if (authBenefitHeadline == null) {
        break missingId;
      }

      id = R.id.auth_benefit_image;
      ImageView authBenefitImage = rootView.findViewById(id);
      if (authBenefitImage == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_in_center;
      Guideline guidelineHorizontalInCenter = rootView.findViewById(id);
      if (guidelineHorizontalInCenter == null) {
        break missingId;
      }

      return new ViewAuthBenefitBinding((ConstraintLayout) rootView, authBenefitCopy,
          authBenefitHeadline, authBenefitImage, guidelineHorizontalInCenter);
    }
    // Reached only through a break above; turns the saved ID into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
