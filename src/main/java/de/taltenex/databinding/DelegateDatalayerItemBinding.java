/*
 * Binds a two-text row, one text for a data layer key and one for its value, under a
 * ConstraintLayout root. inflate creates the row and passes it to bind. bind finds the key text
 * first and the value text second, and throws naming the first one that is absent.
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

public final class DelegateDatalayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datalayerKey;

  @NonNull
  public final TextView datalayerValue;

  private DelegateDatalayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView datalayerKey, @NonNull TextView datalayerValue) {
    this.rootView = rootView;
    this.datalayerKey = datalayerKey;
    this.datalayerValue = datalayerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateDatalayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateDatalayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout params, and attaching is left to the explicit
    // addView.
    View root = inflater.inflate(R.layout.delegate_datalayer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateDatalayerItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks past the return, and id then names what was missing. For example,
    // it names datalayer_value when only the key was found.
    missingId: {
      id = R.id.datalayer_key;
      TextView datalayerKey = rootView.findViewById(id);
      if (datalayerKey == null) {
        break missingId;
      }

      id = R.id.datalayer_value;
      TextView datalayerValue = rootView.findViewById(id);
      if (datalayerValue == null) {
        break missingId;
      }

      // Both texts are known to be non-null here, which meets the constructor's @NonNull
      // parameters. The root cast still needs a ConstraintLayout.
      return new DelegateDatalayerItemBinding((ConstraintLayout) rootView, datalayerKey,
          datalayerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
