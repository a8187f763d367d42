/*
 * Binds a product-detail accordion section: a ConstraintLayout root with one required
 * AccordionView child. Both inflate overloads create the section detached, attach it to parent
 * only on request, and hand it to bind. bind finds the accordion or throws naming its id.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.AccordionView;

public final class DelegateProductDetailAccordionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccordionView accordion;

  private DelegateProductDetailAccordionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccordionView accordion) {
    this.rootView = rootView;
    this.accordion = accordion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductDetailAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductDetailAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated section separate, so root is the section itself, while passing
    // parent still lets the inflater apply parent's layout params. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.delegate_product_detail_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductDetailAccordionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.accordion;
      AccordionView accordion = rootView.findViewById(id);
      if (accordion == null) {
        break missingId;
      }

      // The cast runs only after the accordion was found, so a missing accordion is reported even
      // when the root type is also wrong.
      return new DelegateProductDetailAccordionBinding((ConstraintLayout) rootView, accordion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
