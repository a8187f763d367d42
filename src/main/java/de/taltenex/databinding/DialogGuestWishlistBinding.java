/*
 * Inflates the dialog_guest_wishlist layout and exposes its RelativeLayout root plus five required
 * children as final fields. The children are two HxButtons, a close ImageView, a TextView and a
 * FrameLayout. Inflation always funnels into bind. bind resolves each child id in order and stops
 * at the first one missing. It throws instead of returning a partly filled object, so any instance
 * it returns has every field set.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

/**
 * All references are assigned once in the constructor, which only bind calls; the class offers no
 * way to rebind or replace a view.
 */
public final class DialogGuestWishlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final HxButton dialogBtnLogin;

  @NonNull
  public final HxButton dialogBtnRegister;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogWishlistGuestWarningCopy;

  private DialogGuestWishlistBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FrameLayout customView, @NonNull final HxButton dialogBtnLogin,
      @NonNull final HxButton dialogBtnRegister, @NonNull final ImageView dialogClose,
      @NonNull final TextView dialogWishlistGuestWarningCopy) {
    this.rootView = rootView;
    this.customView = customView;
    this.dialogBtnLogin = dialogBtnLogin;
    this.dialogBtnRegister = dialogBtnRegister;
    this.dialogClose = dialogClose;
    this.dialogWishlistGuestWarningCopy = dialogWishlistGuestWarningCopy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuestWishlistBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so callers must add getRoot() to a container or
    // dialog themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuestWishlistBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout root rather than the parent.
    // A null parent combined with attachToParent true makes the addView below throw
    // NullPointerException.
    final View root = inflater.inflate(R.layout.dialog_guest_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestWishlistBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it holds exactly the id whose view
    // was null, and no later lookups run.
    missingId: {
      id = R.id.custom_view;
      final FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      // The two HxButtons are looked up separately by distinct ids. Missing dialog_btn_login is
      // reported even if dialog_btn_register is also missing, since lookup stops at the first
      // failure.
      id = R.id.dialog_btn_login;
      final HxButton dialogBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnLogin == null) {
        break missingId;
      }

      id = R.id.dialog_btn_register;
      final HxButton dialogBtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnRegister == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      final ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // This is the last required child. Reaching the return below means all five lookups
      // succeeded.
      id = R.id.dialog_wishlist_guest_warning_copy;
      final TextView dialogWishlistGuestWarningCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogWishlistGuestWarningCopy == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child is found, so a root of another
      // type surfaces as ClassCastException, not as a missing-id error.
      return new DialogGuestWishlistBinding((RelativeLayout) rootView, customView, dialogBtnLogin,
          dialogBtnRegister, dialogClose, dialogWishlistGuestWarningCopy);
    }
    // Example: without dialog_close, id is R.id.dialog_close here, and getResourceName yields a
    // name of the form package:id/dialog_close for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
