/*
 * Binds the fullscreen error-state layout: a header RelativeLayout and a headerInfo text view
 * inside a RelativeLayout root. inflate() loads the layout resource and passes its root to bind().
 * bind() looks up header, then headerInfo, and throws naming whichever is missing first.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;

public final class DelegateErrorStateFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerInfo;

  private DelegateErrorStateFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull TextView headerInfo) {
    this.rootView = rootView;
    this.header = header;
    this.headerInfo = headerInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateErrorStateFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateErrorStateFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind() receives the layout root instead of the parent.
    // Attachment follows by hand.
    View root = inflater.inflate(R.layout.delegate_error_state_fullscreen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateErrorStateFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerInfo;
      TextView headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      // Both the root and header are RelativeLayouts, but only the root is cast. header was
      // already typed by the lookup.
      return new DelegateErrorStateFullscreenBinding((RelativeLayout) rootView, header, headerInfo);
    }
    // id holds whichever of header or headerInfo failed, and is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
