/*
 * Binds the mini fragment layout, a LinearLayout root holding a close icon, an icon and a label.
 * The inflate methods end in bind, which finds the three children by ID in order and throws,
 * naming the missing ID, if one is absent. The miniLayout field is not looked up but is the root
 * itself, so it and getRoot return the same object.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class MiniFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout miniLayout;

  private MiniFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull LinearLayout miniLayout) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
    this.label = label;
    this.miniLayout = miniLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; a non-null parent only contributes layout parameters, and
    // attachToParent true needs one because addView is called on it.
    View root = inflater.inflate(R.layout.mini_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root doubles as miniLayout; this cast throws ClassCastException, not the missing-ID
      // exception, if the root is not a LinearLayout.
      LinearLayout miniLayout = (LinearLayout) rootView;

      return new MiniFragmentBinding((LinearLayout) rootView, close, icon, label, miniLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
