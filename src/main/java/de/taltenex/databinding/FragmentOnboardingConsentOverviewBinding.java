/*
 * Binds the fragment_onboarding_consent_overview layout to five typed view references held beside
 * its ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves each id
 * beneath the given root and either builds the binding or fails with a NullPointerException that
 * names the first missing id. Callers reach the views through the public final fields and reach
 * the root through getRoot.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentOnboardingConsentOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView headline;

  @NonNull
  public final HxButton nextConfirm;

  @NonNull
  public final HxButton nextManual;

  @NonNull
  public final TextView onlyNecessary;

  /**
   * Only bind calls this constructor, and only after all five lookups have returned non-null
   * views.
   */
  private FragmentOnboardingConsentOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copy, @NonNull TextView headline, @NonNull HxButton nextConfirm,
      @NonNull HxButton nextManual, @NonNull TextView onlyNecessary) {
    this.rootView = rootView;
    this.copy = copy;
    this.headline = headline;
    this.nextConfirm = nextConfirm;
    this.nextManual = nextManual;
    this.onlyNecessary = onlyNecessary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingConsentOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingConsentOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that the explicit addView below performs the only attach. A true
    // attachToParent with a null parent would fail at that addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_consent_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingConsentOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.next_confirm;
      // The assignment casts the found view to HxButton, so a view of another class under
      // next_confirm throws ClassCastException instead of taking the missing-view path.
      HxButton nextConfirm = rootView.findViewById(id);
      if (nextConfirm == null) {
        break missingId;
      }

      id = R.id.next_manual;
      HxButton nextManual = rootView.findViewById(id);
      if (nextManual == null) {
        break missingId;
      }

      id = R.id.only_necessary;
      TextView onlyNecessary = rootView.findViewById(id);
      if (onlyNecessary == null) {
        break missingId;
      }

      // A missing view exits the labelled block before this line, so the constructor never
      // receives null.
      return new FragmentOnboardingConsentOverviewBinding((ConstraintLayout) rootView, copy,
          headline, nextConfirm, nextManual, onlyNecessary);
    }
    // Gives the full resource name, e.g. "de.taltenex:id/copy", so the message identifies the
    // view without decoding the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
