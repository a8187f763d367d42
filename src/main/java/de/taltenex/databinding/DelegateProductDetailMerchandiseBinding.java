/*
 * Wraps an inflated merchandise section whose root is a ConstraintLayout, exposing its headline
 * TextView and its RecyclerView as fields. Both inflate overloads build the view tree and hand it
 * to bind. bind finds each child by ID in a fixed order and constructs the holder. getRoot returns
 * the layout root so callers can add it to a screen.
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

public final class DelegateProductDetailMerchandiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView merchandiseHeadline;

  @NonNull
  public final RecyclerView merchandiseRecycler;

  private DelegateProductDetailMerchandiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView merchandiseHeadline, @NonNull RecyclerView merchandiseRecycler) {
    this.rootView = rootView;
    this.merchandiseHeadline = merchandiseHeadline;
    this.merchandiseRecycler = merchandiseRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductDetailMerchandiseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductDetailMerchandiseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout's root, not the parent; the parent
    // only supplies layout parameters. When attachToParent is true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.delegate_product_detail_merchandise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductDetailMerchandiseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.merchandiseHeadline;
      TextView merchandiseHeadline = rootView.findViewById(id);
      if (merchandiseHeadline == null) {
        break missingId;
      }

      id = R.id.merchandiseRecycler;
      RecyclerView merchandiseRecycler = rootView.findViewById(id);
      if (merchandiseRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DelegateProductDetailMerchandiseBinding((ConstraintLayout) rootView,
          merchandiseHeadline, merchandiseRecycler);
    }
    // id still holds the failed lookup's ID: if the headline is found but the recycler is not, the
    // message reports the resource name of R.id.merchandiseRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
