/*
 * Binds the sticky shopping bar layout to typed fields: a custom add button, a price view, two
 * text views and a ConstraintLayout container. The root is a LinearLayout. Either inflate overload
 * creates the view detached, attaches it to parent only on request, then calls bind. Bind resolves
 * the five child ids in field order and throws a NullPointerException naming the first id it
 * cannot find.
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
import de.taltenex.components.HxButton;
import de.taltenex.view.views.PriceLayout;

public final class ViewStickyShoppingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HxButton addToCardSticky;

  @NonNull
  public final TextView pricePerUnit;

  /**
   * The value comes from a custom PriceLayout view, so the layout must declare this id on that
   * class.
   */
  @NonNull
  public final PriceLayout productPrice;

  @NonNull
  public final TextView shippingLink;

  @NonNull
  public final ConstraintLayout stickyContainer;

  private ViewStickyShoppingButtonBinding(@NonNull LinearLayout rootView,
      @NonNull HxButton addToCardSticky, @NonNull TextView pricePerUnit,
      @NonNull PriceLayout productPrice, @NonNull TextView shippingLink,
      @NonNull ConstraintLayout stickyContainer) {
    this.rootView = rootView;
    this.addToCardSticky = addToCardSticky;
    this.pricePerUnit = pricePerUnit;
    this.productPrice = productPrice;
    this.shippingLink = shippingLink;
    this.stickyContainer = stickyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickyShoppingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickyShoppingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the view returned here is the inflated root; passing true would return
    // parent instead.
    View root = inflater.inflate(R.layout.view_sticky_shopping_button, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickyShoppingButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addToCardSticky;
      // findViewById's generic result is cast on assignment, so an id that points at a view of
      // another class throws ClassCastException rather than breaking out.
      HxButton addToCardSticky = rootView.findViewById(id);
      if (addToCardSticky == null) {
        break missingId;
      }

      id = R.id.pricePerUnit;
      TextView pricePerUnit = rootView.findViewById(id);
      if (pricePerUnit == null) {
        break missingId;
      }

      id = R.id.productPrice;
      PriceLayout productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.shippingLink;
      TextView shippingLink = rootView.findViewById(id);
      if (shippingLink == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the constructor means all five ids resolved.
      id = R.id.stickyContainer;
      ConstraintLayout stickyContainer = rootView.findViewById(id);
      if (stickyContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ViewStickyShoppingButtonBinding((LinearLayout) rootView, addToCardSticky,
          pricePerUnit, productPrice, shippingLink, stickyContainer);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
