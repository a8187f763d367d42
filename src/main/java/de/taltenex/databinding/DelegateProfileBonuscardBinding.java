/*
 * Wraps an inflated bonus-card item whose root is a MaterialCardView containing a BarcodeView, a
 * header ImageView and a RelativeLayout content container. bind looks the three up by ID in that
 * order and builds the holder. If one is absent, it throws with the first missing ID's resource
 * name. Both inflate overloads end in bind.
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

import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;
import de.taltenex.view.views.BarcodeView;

public final class DelegateProfileBonuscardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BarcodeView bonuscardCode;

  @NonNull
  public final ImageView bonuscardHeader;

  @NonNull
  public final RelativeLayout contentContainer;

  private DelegateProfileBonuscardBinding(@NonNull MaterialCardView rootView,
      @NonNull BarcodeView bonuscardCode, @NonNull ImageView bonuscardHeader,
      @NonNull RelativeLayout contentContainer) {
    this.rootView = rootView;
    this.bonuscardCode = bonuscardCode;
    this.bonuscardHeader = bonuscardHeader;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileBonuscardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileBonuscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the card root is returned. The parent, when given, only shapes layout
    // parameters, and the later addView needs it non-null.
    View root = inflater.inflate(R.layout.delegate_profile_bonuscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileBonuscardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.bonuscardCode;
      // The assignment casts to BarcodeView; a view with this ID of another class throws
      // ClassCastException rather than reaching the missing-view path.
      BarcodeView bonuscardCode = rootView.findViewById(id);
      if (bonuscardCode == null) {
        break missingId;
      }

      id = R.id.bonuscardHeader;
      ImageView bonuscardHeader = rootView.findViewById(id);
      if (bonuscardHeader == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new DelegateProfileBonuscardBinding((MaterialCardView) rootView, bonuscardCode,
          bonuscardHeader, contentContainer);
    }
    // E.g. with code and header present but no contentContainer, id is R.id.contentContainer when
    // the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
