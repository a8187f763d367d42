/*
 * Binds a layout whose views include a BarcodeView, a TextView and an HxButton, next to an app bar
 * and a toolbar. inflate creates fragment_bonuscard_detail, and bind gathers the views into a new
 * instance. bind throws for the first required view it cannot find and reuses the root itself for
 * filterRoot.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.view.views.BarcodeView;

public final class FragmentBonuscardDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BarcodeView bonuscardCode;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final TextView removeBonusCard;

  @NonNull
  public final HxButton replaceBonusCard;

  @NonNull
  public final Toolbar toolbar;

  /**
   * rootView and filterRoot receive the same object from bind.
   */
  private FragmentBonuscardDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull BarcodeView bonuscardCode,
      @NonNull CoordinatorLayout filterRoot, @NonNull TextView removeBonusCard,
      @NonNull HxButton replaceBonusCard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bonuscardCode = bonuscardCode;
    this.filterRoot = filterRoot;
    this.removeBonusCard = removeBonusCard;
    this.replaceBonusCard = replaceBonusCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonuscardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonuscardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps control here: the root is attached by addView only
    // when requested, and that call then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bonuscard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonuscardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // The barcode view is required like the others; a layout without it makes bind throw instead
      // of returning a partial binding.
      id = R.id.bonuscardCode;
      BarcodeView bonuscardCode = rootView.findViewById(id);
      if (bonuscardCode == null) {
        break missingId;
      }

      // This step sits between lookups but performs none, so id is not updated, and a failing cast
      // reports a ClassCastException rather than a missing ID.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.removeBonusCard;
      TextView removeBonusCard = rootView.findViewById(id);
      if (removeBonusCard == null) {
        break missingId;
      }

      id = R.id.replaceBonusCard;
      HxButton replaceBonusCard = rootView.findViewById(id);
      if (replaceBonusCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentBonuscardDetailBinding((CoordinatorLayout) rootView, appbar, bonuscardCode,
          filterRoot, removeBonusCard, replaceBonusCard, toolbar);
    }
    // id names whichever lookup broke first, for example removeBonusCard when appbar and
    // bonuscardCode were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
