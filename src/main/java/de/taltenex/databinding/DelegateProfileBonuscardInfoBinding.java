/*
 * Wraps an inflated bonus-card info item: a MaterialCardView root with an HxButton, a LinearLayout
 * content container and a headline TextView. bind checks the three IDs in the order button,
 * container, headline. It builds the holder only if all are present. Both inflate overloads
 * delegate to bind after inflating.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DelegateProfileBonuscardInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final HxButton button;

  /**
   * Typed as LinearLayout here, while the bonus-card binding maps the same R.id.contentContainer
   * to a RelativeLayout; each binding casts to its own type.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView headline;

  private DelegateProfileBonuscardInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull HxButton button, @NonNull LinearLayout contentContainer,
      @NonNull TextView headline) {
    this.rootView = rootView;
    this.button = button;
    this.contentContainer = contentContainer;
    this.headline = headline;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileBonuscardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileBonuscardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card root is returned. addView afterwards throws NullPointerException
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.delegate_profile_bonuscard_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileBonuscardInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.button;
      // Checked first, so a card missing several views reports R.id.button whenever the button is
      // among them.
      HxButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a MaterialCardView.
      return new DelegateProfileBonuscardInfoBinding((MaterialCardView) rootView, button,
          contentContainer, headline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
