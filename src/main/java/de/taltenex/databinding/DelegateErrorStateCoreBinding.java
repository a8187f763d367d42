/*
 * Binds the core error-state layout: a custom HxButton, copy and headline text views, and an image
 * under a LinearLayout root. inflate() loads the layout resource and passes the root to bind().
 * bind() checks errorButton, errorCopy, errorHeadline and errorImage in that order and throws on
 * the first one missing. Otherwise it returns a binding holding all four views.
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
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DelegateErrorStateCoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HxButton errorButton;

  @NonNull
  public final TextView errorCopy;

  @NonNull
  public final TextView errorHeadline;

  @NonNull
  public final ImageView errorImage;

  private DelegateErrorStateCoreBinding(@NonNull LinearLayout rootView,
      @NonNull HxButton errorButton, @NonNull TextView errorCopy, @NonNull TextView errorHeadline,
      @NonNull ImageView errorImage) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorCopy = errorCopy;
    this.errorHeadline = errorHeadline;
    this.errorImage = errorImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateErrorStateCoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateErrorStateCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the returned view is this layout's root. The parent, if given, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.delegate_error_state_core, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateErrorStateCoreBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path reports the view that was absent.
    int id;
    missingId: {
      id = R.id.errorButton;
      // The lookup returns the type declared for this field. A view with this id but of another
      // type would fail with ClassCastException rather than the missing-view error.
      HxButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorCopy;
      TextView errorCopy = ViewBindings.findChildViewById(rootView, id);
      if (errorCopy == null) {
        break missingId;
      }

      id = R.id.errorHeadline;
      TextView errorHeadline = ViewBindings.findChildViewById(rootView, id);
      if (errorHeadline == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws after all four lookups succeeded.
      return new DelegateErrorStateCoreBinding((LinearLayout) rootView, errorButton, errorCopy,
          errorHeadline, errorImage);
    }
    // Names the first missing view in lookup order. If errorButton and errorImage are both absent,
    // only errorButton is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
