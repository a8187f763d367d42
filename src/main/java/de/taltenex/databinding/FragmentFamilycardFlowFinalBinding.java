/*
 * Wraps the fragment_familycard_flow_final layout, whose root is a CoordinatorLayout holding an
 * AppBarLayout, two TextViews, an HxButton and a Toolbar. The inflate overloads inflate the layout
 * and optionally add it to a parent, then hand the root to bind. bind finds each child by ID in a
 * fixed order and fails on the first that is absent. The root is exposed twice, as getRoot and as
 * filterRoot.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentFamilycardFlowFinalBinding implements ViewBinding {
  /**
   * Returned by getRoot. filterRoot refers to the same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView familycardFlowFinalCopy;

  @NonNull
  public final TextView familycardFlowFinalHeadline;

  @NonNull
  public final HxButton familycardFlowFinish;

  /**
   * Not looked up by ID: bind assigns rootView itself here, so this field and getRoot are always
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private FragmentFamilycardFlowFinalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView familycardFlowFinalCopy,
      @NonNull TextView familycardFlowFinalHeadline, @NonNull HxButton familycardFlowFinish,
      @NonNull CoordinatorLayout filterRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.familycardFlowFinalCopy = familycardFlowFinalCopy;
    this.familycardFlowFinalHeadline = familycardFlowFinalHeadline;
    this.familycardFlowFinish = familycardFlowFinish;
    this.filterRoot = filterRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilycardFlowFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilycardFlowFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case. The parent, when given, only shapes the layout
    // params of the root.
    View root = inflater.inflate(R.layout.fragment_familycard_flow_final, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when asking to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilycardFlowFinalBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, for the error message after a break.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.familycardFlowFinalCopy;
      TextView familycardFlowFinalCopy = ViewBindings.findChildViewById(rootView, id);
      if (familycardFlowFinalCopy == null) {
        break missingId;
      }

      id = R.id.familycardFlowFinalHeadline;
      TextView familycardFlowFinalHeadline = ViewBindings.findChildViewById(rootView, id);
      if (familycardFlowFinalHeadline == null) {
        break missingId;
      }

      id = R.id.familycardFlowFinish;
      HxButton familycardFlowFinish = ViewBindings.findChildViewById(rootView, id);
      if (familycardFlowFinish == null) {
        break missingId;
      }

      // No lookup and no break here, so id still holds R.id.familycardFlowFinish. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout, but only after the four views
      // above were found.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has succeeded.
      return new FragmentFamilycardFlowFinalBinding((CoordinatorLayout) rootView, appbar,
          familycardFlowFinalCopy, familycardFlowFinalHeadline, familycardFlowFinish, filterRoot,
          toolbar);
    }
    // Example: a tree with every view but the toolbar passes all earlier steps, and the message
    // names the full resource name of toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
