/*
 * Binds the delegate_promotion_code layout, a ConstraintLayout root with ten required children:
 * two LinearLayouts, a nested ConstraintLayout and seven text views. Both inflate overloads
 * inflate the layout without letting the inflater attach it, then pass the root to bind. bind
 * resolves each child by id in the order the fields are declared and fills the final fields
 * through the private constructor. If any lookup comes back null, bind throws naming that id
 * instead of returning a partial holder.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegatePromotionCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout promotioncodeCheck;

  /**
   * A separate ConstraintLayout found by id inside the layout. It is not the root, which is held
   * in rootView.
   */
  @NonNull
  public final ConstraintLayout promotioncodeDates;

  @NonNull
  public final LinearLayout promotioncodeInfo;

  @NonNull
  public final TextView promotioncodeLinkOnline;

  @NonNull
  public final TextView promotioncodeLinkRevert;

  @NonNull
  public final TextView promotioncodeLinkStore;

  @NonNull
  public final TextView promotioncodeNewBadge;

  @NonNull
  public final TextView promotioncodeTitle;

  @NonNull
  public final TextView promotioncodeValidFrom;

  @NonNull
  public final TextView promotioncodeValidTo;

  private DelegatePromotionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout promotioncodeCheck, @NonNull ConstraintLayout promotioncodeDates,
      @NonNull LinearLayout promotioncodeInfo, @NonNull TextView promotioncodeLinkOnline,
      @NonNull TextView promotioncodeLinkRevert, @NonNull TextView promotioncodeLinkStore,
      @NonNull TextView promotioncodeNewBadge, @NonNull TextView promotioncodeTitle,
      @NonNull TextView promotioncodeValidFrom, @NonNull TextView promotioncodeValidTo) {
    this.rootView = rootView;
    this.promotioncodeCheck = promotioncodeCheck;
    this.promotioncodeDates = promotioncodeDates;
    this.promotioncodeInfo = promotioncodeInfo;
    this.promotioncodeLinkOnline = promotioncodeLinkOnline;
    this.promotioncodeLinkRevert = promotioncodeLinkRevert;
    this.promotioncodeLinkStore = promotioncodeLinkStore;
    this.promotioncodeNewBadge = promotioncodeNewBadge;
    this.promotioncodeTitle = promotioncodeTitle;
    this.promotioncodeValidFrom = promotioncodeValidFrom;
    this.promotioncodeValidTo = promotioncodeValidTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegatePromotionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegatePromotionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. The root is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.delegate_promotion_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegatePromotionCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    // Each findViewById result is cast to the declared local type. A view with the right id but an
    // incompatible class therefore throws ClassCastException instead of being reported as missing.
    missingId: {
      // The ten checks run in declaration order, starting with promotioncode_check. If several
      // views are missing, only the first one reached is named.
      id = R.id.promotioncode_check;
      LinearLayout promotioncodeCheck = rootView.findViewById(id);
      if (promotioncodeCheck == null) {
        break missingId;
      }

      id = R.id.promotioncode_dates;
      ConstraintLayout promotioncodeDates = rootView.findViewById(id);
      if (promotioncodeDates == null) {
        break missingId;
      }

      id = R.id.promotioncode_info;
      LinearLayout promotioncodeInfo = rootView.findViewById(id);
      if (promotioncodeInfo == null) {
        break missingId;
      }

      id = R.id.promotioncode_link_online;
      TextView promotioncodeLinkOnline = rootView.findViewById(id);
      if (promotioncodeLinkOnline == null) {
        break missingId;
      }

      id = R.id.promotioncode_link_revert;
      TextView promotioncodeLinkRevert = rootView.findViewById(id);
      if (promotioncodeLinkRevert == null) {
        break missingId;
      }

      id = R.id.promotioncode_link_store;
      TextView promotioncodeLinkStore = rootView.findViewById(id);
      if (promotioncodeLinkStore == null) {
        break missingId;
      }

      id = R.id.promotioncode_new_badge;
      TextView promotioncodeNewBadge = rootView.findViewById(id);
      if (promotioncodeNewBadge == null) {
        break missingId;
      }

      id = R.id.promotioncode_title;
      TextView promotioncodeTitle = rootView.findViewById(id);
      if (promotioncodeTitle == null) {
        break missingId;
      }

      id = R.id.promotioncode_valid_from;
      TextView promotioncodeValidFrom = rootView.findViewById(id);
      if (promotioncodeValidFrom == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all ten children
      // resolved.
      id = R.id.promotioncode_valid_to;
      TextView promotioncodeValidTo = rootView.findViewById(id);
      if (promotioncodeValidTo == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was found.
      return new DelegatePromotionCodeBinding((ConstraintLayout) rootView, promotioncodeCheck,
          promotioncodeDates, promotioncodeInfo, promotioncodeLinkOnline, promotioncodeLinkRevert,
          promotioncodeLinkStore, promotioncodeNewBadge, promotioncodeTitle, promotioncodeValidFrom,
          promotioncodeValidTo);
    }
    // For example, with promotioncode_title absent, the first seven lookups pass and id is left at
    // R.id.promotioncode_title. getResourceName converts that id into the name the exception
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
