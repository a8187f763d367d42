/*
 * Binds the view_family_card_information_bottomsheet layout, exposing fourteen child views as
 * typed final fields. Among them are a title, a close image, a BarcodeView, three
 * AccurateWidthTextView benefit entries and an add button. Callers inflate through either overload
 * or call bind on an existing tree. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Once built, the binding holds those
 * references and the LinearLayout root for as long as it lives.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.view.views.AccurateWidthTextView;
import de.taltenex.view.views.BarcodeView;

public final class ViewFamilyCardInformationBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HxButton addFamilyCard;

  @NonNull
  public final LinearLayout anonymousCardInformation;

  @NonNull
  public final ImageView anonymousCardInformationImage;

  @NonNull
  public final AccurateWidthTextView benefit1;

  @NonNull
  public final AccurateWidthTextView benefit2;

  @NonNull
  public final AccurateWidthTextView benefit4;

  @NonNull
  public final BarcodeView bonuscardCode;

  @NonNull
  public final ImageView bonuscardHeader;

  @NonNull
  public final ImageView bottomSheetClose;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final LinearLayout userBenefits;

  @NonNull
  public final LinearLayout userCardInformation;

  /**
   * Private; the parameter order matches the field order and the lookup order in bind, so adding a
   * view means changing the field, this constructor and bind together.
   */
  private ViewFamilyCardInformationBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull HxButton addFamilyCard, @NonNull LinearLayout anonymousCardInformation,
      @NonNull ImageView anonymousCardInformationImage, @NonNull AccurateWidthTextView benefit1,
      @NonNull AccurateWidthTextView benefit2, @NonNull AccurateWidthTextView benefit4,
      @NonNull BarcodeView bonuscardCode, @NonNull ImageView bonuscardHeader,
      @NonNull ImageView bottomSheetClose, @NonNull LinearLayout bottomSheetContainer,
      @NonNull RelativeLayout contentContainer, @NonNull TextView sheetTitle,
      @NonNull LinearLayout userBenefits, @NonNull LinearLayout userCardInformation) {
    this.rootView = rootView;
    this.addFamilyCard = addFamilyCard;
    this.anonymousCardInformation = anonymousCardInformation;
    this.anonymousCardInformationImage = anonymousCardInformationImage;
    this.benefit1 = benefit1;
    this.benefit2 = benefit2;
    this.benefit4 = benefit4;
    this.bonuscardCode = bonuscardCode;
    this.bonuscardHeader = bonuscardHeader;
    this.bottomSheetClose = bottomSheetClose;
    this.bottomSheetContainer = bottomSheetContainer;
    this.contentContainer = contentContainer;
    this.sheetTitle = sheetTitle;
    this.userBenefits = userBenefits;
    this.userCardInformation = userCardInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFamilyCardInformationBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is created without layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFamilyCardInformationBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because with true the inflater would return parent, and bind would
    // then search under parent and cast parent to LinearLayout.
    View root = inflater.inflate(R.layout.view_family_card_information_bottomsheet, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFamilyCardInformationBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on break it names exactly the view that was not
    // found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.add_family_card;
      HxButton addFamilyCard = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyCard == null) {
        break missingId;
      }

      id = R.id.anonymous_card_information;
      LinearLayout anonymousCardInformation = ViewBindings.findChildViewById(rootView, id);
      if (anonymousCardInformation == null) {
        break missingId;
      }

      id = R.id.anonymous_card_information_image;
      ImageView anonymousCardInformationImage = ViewBindings.findChildViewById(rootView, id);
      if (anonymousCardInformationImage == null) {
        break missingId;
      }

      id = R.id.benefit_1;
      AccurateWidthTextView benefit1 = ViewBindings.findChildViewById(rootView, id);
      if (benefit1 == null) {
        break missingId;
      }

      // Example of the failure path: if benefit_2 is absent, benefit_1 has already been found, id
      // holds R.id.benefit_2, and the break skips the nine later lookups and the return.
      id = R.id.benefit_2;
      AccurateWidthTextView benefit2 = ViewBindings.findChildViewById(rootView, id);
      if (benefit2 == null) {
        break missingId;
      }

      id = R.id.benefit_4;
      AccurateWidthTextView benefit4 = ViewBindings.findChildViewById(rootView, id);
      if (benefit4 == null) {
        break missingId;
      }

      id = R.id.bonuscardCode;
      BarcodeView bonuscardCode = ViewBindings.findChildViewById(rootView, id);
      if (bonuscardCode == null) {
        break missingId;
      }

      id = R.id.bonuscardHeader;
      ImageView bonuscardHeader = ViewBindings.findChildViewById(rootView, id);
      if (bonuscardHeader == null) {
        break missingId;
      }

      id = R.id.bottomSheetClose;
      ImageView bottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetClose == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // The found view is converted to RelativeLayout on assignment, so if the layout gives this
      // id another view type, the call fails with ClassCastException rather than returning null.
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.user_benefits;
      LinearLayout userBenefits = ViewBindings.findChildViewById(rootView, id);
      if (userBenefits == null) {
        break missingId;
      }

      id = R.id.user_card_information;
      LinearLayout userCardInformation = ViewBindings.findChildViewById(rootView, id);
      if (userCardInformation == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewFamilyCardInformationBottomsheetBinding((LinearLayout) rootView, addFamilyCard,
          anonymousCardInformation, anonymousCardInformationImage, benefit1, benefit2, benefit4,
          bonuscardCode, bonuscardHeader, bottomSheetClose, bottomSheetContainer, contentContainer,
          sheetTitle, userBenefits, userCardInformation);
    }
    // The resource name makes the failure readable, for example
    // "de.taltenex:id/user_card_information" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so a layout lacking several views shows just one
    // per failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
