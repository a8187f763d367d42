/*
 * Wraps a part-screen error-state layout that has no child references, only its RelativeLayout
 * root. inflate loads the layout and forwards it to bind, which null-checks and casts the root.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateErrorStatePartscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DelegateErrorStatePartscreenBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateErrorStatePartscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateErrorStatePartscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_error_state_partscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateErrorStatePartscreenBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no findViewById call would otherwise fail on null. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    return new DelegateErrorStatePartscreenBinding((RelativeLayout) rootView);
  }
}
