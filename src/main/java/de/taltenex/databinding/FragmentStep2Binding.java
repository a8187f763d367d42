/*
 * Binds the fragment_step2 layout, whose CoordinatorLayout root holds a toolbar, an app bar, two
 * text views, a password input, a button container and two buttons, and exposes each of them as a
 * final field. The inflate calls create the layout and delegate to bind. bind checks the eight
 * required children one after another and stops at the first missing id. It returns a binding only
 * when every child exists, so callers can rely on all fields being non-null. The root passed to
 * bind must be a CoordinatorLayout, or the final cast fails.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;
import de.taltenex.components.HxInputText;

public final class FragmentStep2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final HxButton forwardDelete;

  @NonNull
  public final TextView listNoteCopy;

  @NonNull
  public final TextView noteHeadline;

  @NonNull
  public final HxInputText password;

  @NonNull
  public final HxButton stopDelete;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStep2Binding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout buttonContainer, @NonNull HxButton forwardDelete,
      @NonNull TextView listNoteCopy, @NonNull TextView noteHeadline,
      @NonNull HxInputText password, @NonNull HxButton stopDelete, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonContainer = buttonContainer;
    this.forwardDelete = forwardDelete;
    this.listNoteCopy = listNoteCopy;
    this.noteHeadline = noteHeadline;
    this.password = password;
    this.stopDelete = stopDelete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view itself. When attachToParent is true the
    // view is added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.forwardDelete;
      HxButton forwardDelete = ViewBindings.findChildViewById(rootView, id);
      if (forwardDelete == null) {
        break missingId;
      }

      id = R.id.list_note_copy;
      TextView listNoteCopy = ViewBindings.findChildViewById(rootView, id);
      if (listNoteCopy == null) {
        break missingId;
      }

      id = R.id.note_headline;
      TextView noteHeadline = ViewBindings.findChildViewById(rootView, id);
      if (noteHeadline == null) {
        break missingId;
      }

      id = R.id.password;
      // password must be an HxInputText in the layout. Only a missing view is reported here,
      // because findChildViewById's result is assigned without a type check at this point.
      HxInputText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.stopDelete;
      HxButton stopDelete = ViewBindings.findChildViewById(rootView, id);
      if (stopDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded. The cast to CoordinatorLayout
      // is the last check and throws ClassCastException for any other root type.
      return new FragmentStep2Binding((CoordinatorLayout) rootView, appbar, buttonContainer,
          forwardDelete, listNoteCopy, noteHeadline, password, stopDelete, toolbar);
    }
    // For example, if every view up to note_headline is found but password is not, id equals
    // R.id.password and its full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
