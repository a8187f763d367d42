/*
 * Binds the fragment_help layout: an app bar, a toolbar, a Compose host view and an animated
 * snackbar container under a CoordinatorLayout root. inflate creates the tree and passes the root
 * to bind. bind looks up all four in a fixed order and either builds the binding or throws naming
 * the first missing view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.view.views.AnimatedContainer;

@SuppressWarnings("NullableProblems")
public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AnimatedContainer snackbarContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHelpBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ComposeView composeView, @NonNull AnimatedContainer snackbarContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.composeView = composeView;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root rather than the parent. Attaching is
    // then done by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // Lookups run in the order appbar, composeView, snackbar_container, toolbar. The first null
    // exits this block, so only that ID appears in the error.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      AnimatedContainer snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws a ClassCastException.
      return new FragmentHelpBinding((CoordinatorLayout) rootView, appbar, composeView,
          snackbarContainer, toolbar);
    }
    // Maps the failed ID to its package:type/entry name, so a missing toolbar gives a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
