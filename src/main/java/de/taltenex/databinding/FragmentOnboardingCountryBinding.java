/*
 * Collects typed references to the ten required views of the fragment_onboarding_country layout,
 * including two RadioButtons, their two LinearLayout holders and a RadioGroup, together with the
 * ConstraintLayout root. inflate builds the tree from the layout resource and hands the root to
 * bind. bind looks up each view by id in a fixed order and either returns the finished binding or
 * throws a NullPointerException naming the first id it could not resolve. The fields are final, so
 * one binding stays tied to one view tree.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentOnboardingCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final HxButton nextConfirm;

  @NonNull
  public final RadioButton radioButtonAt;

  @NonNull
  public final RadioButton radioButtonDe;

  @NonNull
  public final LinearLayout selectionAt;

  @NonNull
  public final LinearLayout selectionDe;

  @NonNull
  public final RadioGroup selectionStore;

  /**
   * All ten child references and the root are stored unchanged. bind is the only caller and has
   * already checked each one for null.
   */
  private FragmentOnboardingCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView action, @NonNull View dividerLine, @NonNull TextView headline,
      @NonNull ImageView imageView, @NonNull HxButton nextConfirm, @NonNull RadioButton radioButtonAt,
      @NonNull RadioButton radioButtonDe, @NonNull LinearLayout selectionAt,
      @NonNull LinearLayout selectionDe, @NonNull RadioGroup selectionStore) {
    this.rootView = rootView;
    this.action = action;
    this.dividerLine = dividerLine;
    this.headline = headline;
    this.imageView = imageView;
    this.nextConfirm = nextConfirm;
    this.radioButtonAt = radioButtonAt;
    this.radioButtonDe = radioButtonDe;
    this.selectionAt = selectionAt;
    this.selectionDe = selectionDe;
    this.selectionStore = selectionStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id picks the tree. Inflating against parent without attaching still
    // applies parent's layout params, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_onboarding_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants. The first id that resolves
      // to null ends the block and leaves that id in id.
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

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

      // radioButtonAt and radioButtonDe are resolved on their own in addition to selectionStore,
      // so a missing button is reported by its own id.
      id = R.id.radio_button_at;
      RadioButton radioButtonAt = rootView.findViewById(id);
      if (radioButtonAt == null) {
        break missingId;
      }

      id = R.id.radio_button_de;
      RadioButton radioButtonDe = rootView.findViewById(id);
      if (radioButtonDe == null) {
        break missingId;
      }

      id = R.id.selection_at;
      LinearLayout selectionAt = rootView.findViewById(id);
      if (selectionAt == null) {
        break missingId;
      }

      id = R.id.selection_de;
      LinearLayout selectionDe = rootView.findViewById(id);
      if (selectionDe == null) {
        break missingId;
      }

      // selectionStore is checked last, so when it and any earlier view are both missing, the
      // message names the earlier id.
      id = R.id.selection_store;
      RadioGroup selectionStore = rootView.findViewById(id);
      if (selectionStore == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. A different root class fails with ClassCastException
      // only here, after all ten lookups have succeeded.
      return new FragmentOnboardingCountryBinding((ConstraintLayout) rootView, action, dividerLine,
          headline, imageView, nextConfirm, radioButtonAt, radioButtonDe, selectionAt, selectionDe,
          selectionStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
