/*
 * Inflates the dialog_location layout and wraps its RelativeLayout root together with three child
 * views. These are a FrameLayout, an HxButton and a close ImageView. The inflate overloads create
 * the views, and bind then finds each required child by id before constructing the holder. A
 * missing child raises an exception naming its id, so a returned binding always has non-null
 * fields.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogActivate;

  @NonNull
  public final ImageView dialogClose;

  private DialogLocationBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout customView, @NonNull final HxButton dialogActivate,
      @NonNull final ImageView dialogClose) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogActivate = dialogActivate;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attaching is done
    // separately. attachToParent true requires a non-null parent, or addView throws.
    final View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still set
    // to the id being searched at that moment.
    missingId: {
      id = R.id.custom_view;
      final FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.dialog_activate;
      final HxButton dialogActivate = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivate == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      final ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Builds the holder only after all three lookups succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new DialogLocationBinding((RelativeLayout) rootView, customView, dialogActivate,
          dialogClose);
    }
    // Example: if custom_view is missing, the first lookup breaks out immediately, and the message
    // names custom_view even if the other two views also exist.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
