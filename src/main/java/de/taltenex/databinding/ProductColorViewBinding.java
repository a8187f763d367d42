/*
 * Binds the product color view layout inside an existing parent: inflate adds the layout's content
 * to the parent and binds against the parent, which becomes the root. bind finds the inner circle,
 * outer circle and strike line by ID in that order and throws, naming the first missing ID, if any
 * is absent.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import java.util.Objects;

public final class ProductColorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View innerCircle;

  @NonNull
  public final View outerCircle;

  @NonNull
  public final ImageView strikeLine;

  private ProductColorViewBinding(@NonNull View rootView, @NonNull View innerCircle,
      @NonNull View outerCircle, @NonNull ImageView strikeLine) {
    this.rootView = rootView;
    this.innerCircle = innerCircle;
    this.outerCircle = outerCircle;
    this.strikeLine = strikeLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductColorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the lookups in bind run over the parent and
    // everything already inside it.
    inflater.inflate(R.layout.product_color_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductColorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // innerCircle and outerCircle are typed as plain View, so only their presence is checked,
      // not their class.
      id = R.id.innerCircle;
      View innerCircle = rootView.findViewById(id);
      if (innerCircle == null) {
        break missingId;
      }

      id = R.id.outerCircle;
      View outerCircle = rootView.findViewById(id);
      if (outerCircle == null) {
        break missingId;
      }

      id = R.id.strikeLine;
      ImageView strikeLine = rootView.findViewById(id);
      if (strikeLine == null) {
        break missingId;
      }

      return new ProductColorViewBinding(rootView, innerCircle, outerCircle, strikeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
