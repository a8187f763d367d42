/*
 * Binds a half-screen error state: a RelativeLayout root holding a header with an info text and an
 * included core error-state layout. bind finds the included layout's root by id and hands it to
 * DelegateErrorStateCoreBinding.bind to get a nested binding. It then resolves the header views,
 * and callers reach the core views through errorStateCoreContent.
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

import de.taltenex.R;

public final class DelegateErrorStateHalfscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding object rather than a view, so the core layout's children are reached
   * through it.
   */
  @NonNull
  public final DelegateErrorStateCoreBinding errorStateCoreContent;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerInfo;

  private DelegateErrorStateHalfscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull DelegateErrorStateCoreBinding errorStateCoreContent,
      @NonNull RelativeLayout header, @NonNull TextView headerInfo) {
    this.rootView = rootView;
    this.errorStateCoreContent = errorStateCoreContent;
    this.header = header;
    this.headerInfo = headerInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateErrorStateHalfscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateErrorStateHalfscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with the parent's layout params. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.delegate_error_state_halfscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateErrorStateHalfscreenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.errorStateCoreContent;
      View errorStateCoreContent = rootView.findViewById(id);
      if (errorStateCoreContent == null) {
        break missingId;
      }
      // Runs before the header lookups, so any exception thrown by the nested bind propagates out
      // of this method uncaught and the header ids are never checked.
      DelegateErrorStateCoreBinding errorStateCoreContentBinding =
          DelegateErrorStateCoreBinding.bind(errorStateCoreContent);

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerInfo;
      TextView headerInfo = rootView.findViewById(id);
      if (headerInfo == null) {
        break missingId;
      }

      return new DelegateErrorStateHalfscreenBinding((RelativeLayout) rootView,
          errorStateCoreContentBinding, header, headerInfo);
    }
    // Only ids looked up in this method reach this message, and id holds whichever of the three
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
