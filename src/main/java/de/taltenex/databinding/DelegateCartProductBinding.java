/*
 * Binds the nineteen child views of a cart product row to final fields under a ConstraintLayout
 * root. The children include custom adjustment, dropdown and price widgets, a checkbox, images,
 * texts and an animated wishlist button. Callers either inflate the row, which then goes through
 * bind, or pass an existing view to bind directly. bind checks all nineteen ids one after another
 * and throws on the first absent one, so a constructed binding never holds a null child.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;
import de.taltenex.view.views.AdjustmentView;
import de.taltenex.view.views.DropDownView;
import de.taltenex.view.views.PriceLayout;

public final class DelegateCartProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdjustmentView adjustment;

  @NonNull
  public final View clickArea;

  /**
   * dropdownAmount and dropdownSize share the DropDownView type, so only their ids,
   * R.id.dropdownAmount and R.id.dropdownSize, tell them apart.
   */
  @NonNull
  public final DropDownView dropdownAmount;

  @NonNull
  public final DropDownView dropdownSize;

  @NonNull
  public final Space editDummy;

  @NonNull
  public final View endDecor;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView pricePerUnit;

  @NonNull
  public final CheckBox productCheckbox;

  @NonNull
  public final TextView productColor;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final View productImagePlaceholder;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNotAvailableText;

  @NonNull
  public final TextView productOriginalPrice;

  @NonNull
  public final PriceLayout productPrice;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final LottieAnimationView wishlistBtn;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. Arguments
   * are stored as given, without further checks.
   */
  private DelegateCartProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustmentView adjustment, @NonNull View clickArea,
      @NonNull DropDownView dropdownAmount, @NonNull DropDownView dropdownSize,
      @NonNull Space editDummy, @NonNull View endDecor, @NonNull ImageView infoImage,
      @NonNull TextView pricePerUnit, @NonNull CheckBox productCheckbox,
      @NonNull TextView productColor, @NonNull ImageView productImage,
      @NonNull View productImagePlaceholder, @NonNull TextView productName,
      @NonNull TextView productNotAvailableText, @NonNull TextView productOriginalPrice,
      @NonNull PriceLayout productPrice, @NonNull View view1, @NonNull View view2,
      @NonNull LottieAnimationView wishlistBtn) {
    this.rootView = rootView;
    this.adjustment = adjustment;
    this.clickArea = clickArea;
    this.dropdownAmount = dropdownAmount;
    this.dropdownSize = dropdownSize;
    this.editDummy = editDummy;
    this.endDecor = endDecor;
    this.infoImage = infoImage;
    this.pricePerUnit = pricePerUnit;
    this.productCheckbox = productCheckbox;
    this.productColor = productColor;
    this.productImage = productImage;
    this.productImagePlaceholder = productImagePlaceholder;
    this.productName = productName;
    this.productNotAvailableText = productNotAvailableText;
    this.productOriginalPrice = productOriginalPrice;
    this.productPrice = productPrice;
    this.view1 = view1;
    this.view2 = view2;
    this.wishlistBtn = wishlistBtn;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the parent's layout params. The explicit
    // addView then attaches only on request, and attachToParent true with a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.delegate_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateCartProductBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block gives nineteen lookups a single exit. Each null breaks out before the
    // return, and the statements after the block report id, which by then names the failing view.
    missingId: {
      id = R.id.adjustment;
      // findViewById infers the declared type, so a view with this id but another class raises
      // ClassCastException instead of reaching the null check.
      AdjustmentView adjustment = rootView.findViewById(id);
      if (adjustment == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.dropdownAmount;
      DropDownView dropdownAmount = rootView.findViewById(id);
      if (dropdownAmount == null) {
        break missingId;
      }

      id = R.id.dropdownSize;
      DropDownView dropdownSize = rootView.findViewById(id);
      if (dropdownSize == null) {
        break missingId;
      }

      // Resource names can differ from field names: the id edit_dummy fills editDummy, so an error
      // message names edit_dummy.
      id = R.id.edit_dummy;
      Space editDummy = rootView.findViewById(id);
      if (editDummy == null) {
        break missingId;
      }

      id = R.id.endDecor;
      View endDecor = rootView.findViewById(id);
      if (endDecor == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = rootView.findViewById(id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.pricePerUnit;
      TextView pricePerUnit = rootView.findViewById(id);
      if (pricePerUnit == null) {
        break missingId;
      }

      id = R.id.productCheckbox;
      CheckBox productCheckbox = rootView.findViewById(id);
      if (productCheckbox == null) {
        break missingId;
      }

      id = R.id.productColor;
      TextView productColor = rootView.findViewById(id);
      if (productColor == null) {
        break missingId;
      }

      // Order matters only for diagnostics: if both productImage and productName are absent, the
      // message names productImage because it is looked up first.
      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productImagePlaceholder;
      View productImagePlaceholder = rootView.findViewById(id);
      if (productImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productNotAvailableText;
      TextView productNotAvailableText = rootView.findViewById(id);
      if (productNotAvailableText == null) {
        break missingId;
      }

      id = R.id.productOriginalPrice;
      TextView productOriginalPrice = rootView.findViewById(id);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productPrice;
      PriceLayout productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wishlistBtn;
      LottieAnimationView wishlistBtn = rootView.findViewById(id);
      if (wishlistBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share View
      // or TextView, so a swap would still compile but bind the wrong widget.
      return new DelegateCartProductBinding((ConstraintLayout) rootView, adjustment, clickArea,
          dropdownAmount, dropdownSize, editDummy, endDecor, infoImage, pricePerUnit,
          productCheckbox, productColor, productImage, productImagePlaceholder, productName,
          productNotAvailableText, productOriginalPrice, productPrice, view1, view2, wishlistBtn);
    }
    // Reached only through a break. getResourceName returns a name such as
    // "<package>:id/wishlistBtn", which is joined into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
