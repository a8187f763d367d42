/*
 * Gives fragment code typed, final references to the six required children of the
 * fragment_onboarding_consent_details layout, so it needs no lookups of its own. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by id and either
 * returns a binding holding all of them or throws NullPointerException naming the first id it
 * could not find. An instance holds only the references fixed in its constructor and has no other
 * state.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentOnboardingConsentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView consentData;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView headline;

  @NonNull
  public final View line;

  @NonNull
  public final HxButton nextAll;

  @NonNull
  public final TextView nextConfirm;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentOnboardingConsentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView consentData, @NonNull TextView copy, @NonNull TextView headline,
      @NonNull View line, @NonNull HxButton nextAll, @NonNull TextView nextConfirm) {
    this.rootView = rootView;
    this.consentData = consentData;
    this.copy = copy;
    this.headline = headline;
    this.line = line;
    this.nextAll = nextAll;
    this.nextConfirm = nextConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingConsentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and the root
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingConsentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take layout params from parent and
    // leaves the add to the next step. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_onboarding_consent_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingConsentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if both consent_data and copy are absent the
      // message names only consent_data.
      id = R.id.consent_data;
      RecyclerView consentData = rootView.findViewById(id);
      if (consentData == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.next_all;
      HxButton nextAll = rootView.findViewById(id);
      if (nextAll == null) {
        break missingId;
      }

      id = R.id.next_confirm;
      TextView nextConfirm = rootView.findViewById(id);
      if (nextConfirm == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the NullPointerException below.
      return new FragmentOnboardingConsentDetailsBinding((ConstraintLayout) rootView, consentData,
          copy, headline, line, nextAll, nextConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
