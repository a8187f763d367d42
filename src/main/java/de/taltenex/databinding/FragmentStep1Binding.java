/*
 * Holds direct references to the toolbar, app bar, compose view, headline text and two buttons of
 * the fragment_step1 layout, so callers use fields instead of repeated lookups. Both inflate calls
 * build the layout and pass the new root to bind. bind can also wrap a root that was inflated
 * elsewhere. bind looks up every required child by id in a fixed order and either returns an
 * object holding all of them or throws for the first one it cannot find, so a built binding never
 * has a null field.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentStep1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final HxButton forwardDelete;

  @NonNull
  public final TextView noteHeadline;

  @NonNull
  public final HxButton stopDelete;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStep1Binding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ComposeView composeView, @NonNull HxButton forwardDelete,
      @NonNull TextView noteHeadline, @NonNull HxButton stopDelete, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.composeView = composeView;
    this.forwardDelete = forwardDelete;
    this.noteHeadline = noteHeadline;
    this.stopDelete = stopDelete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false and the view is added by hand below, while
    // passing parent still lets the inflater build matching layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.forwardDelete;
      HxButton forwardDelete = ViewBindings.findChildViewById(rootView, id);
      if (forwardDelete == null) {
        break missingId;
      }

      id = R.id.note_headline;
      TextView noteHeadline = ViewBindings.findChildViewById(rootView, id);
      if (noteHeadline == null) {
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

      // The cast runs only after all six children were found, so a root of another type fails here
      // with ClassCastException rather than with the exception below.
      return new FragmentStep1Binding((CoordinatorLayout) rootView, appbar, composeView,
          forwardDelete, noteHeadline, stopDelete, toolbar);
    }
    // id still holds the last id assigned before the break. For example, if appbar and composeView
    // are found but forwardDelete is not, id is R.id.forwardDelete and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
