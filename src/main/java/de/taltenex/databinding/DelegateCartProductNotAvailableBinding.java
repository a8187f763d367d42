/*
 * Binds the not-available notice of a cart: three text views, action, headline and subline, under
 * a ConstraintLayout root. inflate creates the layout and forwards it to bind. bind resolves the
 * texts in that order and fails on the first missing one.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateCartProductNotAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView subline;

  private DelegateCartProductNotAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView action, @NonNull TextView headline, @NonNull TextView subline) {
    this.rootView = rootView;
    this.action = action;
    this.headline = headline;
    this.subline = subline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateCartProductNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateCartProductNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, but passing parent still lets it supply layout params.
    // Attaching is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_cart_product_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateCartProductNotAvailableBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Any null lookup breaks to the code after the block, where id still names the failing view.
    // For example, a missing subline yields a message ending in ":id/subline".
    missingId: {
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.subline;
      TextView subline = rootView.findViewById(id);
      if (subline == null) {
        break missingId;
      }

      // The cast happens last, so a wrong root type surfaces as ClassCastException only after all
      // three texts were found.
      return new DelegateCartProductNotAvailableBinding((ConstraintLayout) rootView, action,
          headline, subline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
