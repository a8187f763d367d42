/*
 * Binds the fragment_storefinder layout without an AppBarLayout or Toolbar field. bind finds two
 * ComposeViews and a FloatingActionButton by id and builds the binding only when all three exist,
 * so its fields are never null. inflate creates the tree and passes its root to bind. If an id is
 * missing, bind throws a NullPointerException that names it.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.taltenex.R;

/**
 * Binds fragment_storefinder. Toolbar and map content are both Compose; floatingActionButton
 * asks for the location.
 */
public final class FragmentStorefinderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under R.id.compose_view; the field name drops the underscore.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Looked up under R.id.compose_view_toolbar, which is a separate id from the one composeView
   * uses.
   */
  @NonNull
  public final ComposeView composeViewToolbar;

  /**
   * A plain FloatingActionButton; the view under R.id.floatingActionButton must be of this class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton floatingActionButton;

  private FragmentStorefinderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull ComposeView composeViewToolbar,
      @NonNull FloatingActionButton floatingActionButton) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.composeViewToolbar = composeViewToolbar;
    this.floatingActionButton = floatingActionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorefinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorefinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_storefinder, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorefinderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the first view that is missing.
    int id;
    // A failed lookup breaks to the throw. The order compose_view, compose_view_toolbar,
    // floatingActionButton decides which id is named when more than one is missing.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.compose_view_toolbar;
      ComposeView composeViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeViewToolbar == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      return new FragmentStorefinderBinding((CoordinatorLayout) rootView, composeView,
          composeViewToolbar, floatingActionButton);
    }
    // Example: if only the button is missing, id is R.id.floatingActionButton and the message ends
    // in id/floatingActionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
