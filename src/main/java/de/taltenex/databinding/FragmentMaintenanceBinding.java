/*
 * Binds the fragment_maintenance layout: an app bar, a button, two text views and a further view
 * typed as TextView, all under a CoordinatorLayout root. inflate creates the tree without
 * attaching, optionally adds it to a parent, and passes the root to bind. bind resolves each child
 * in order and throws on the first missing one. filterRoot is the root itself, so it and getRoot
 * return the same object.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final HxButton bonuscardButton;

  /**
   * Same object as rootView; bind assigns the cast root rather than searching for a child.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final TextView maintenanceCopy;

  @NonNull
  public final TextView maintenanceHeadline;

  /**
   * Typed as TextView, so callers get only TextView methods on it regardless of the name.
   */
  @NonNull
  public final TextView serverSwitchButton;

  private FragmentMaintenanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull HxButton bonuscardButton,
      @NonNull CoordinatorLayout filterRoot, @NonNull TextView maintenanceCopy,
      @NonNull TextView maintenanceHeadline, @NonNull TextView serverSwitchButton) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bonuscardButton = bonuscardButton;
    this.filterRoot = filterRoot;
    this.maintenanceCopy = maintenanceCopy;
    this.maintenanceHeadline = maintenanceHeadline;
    this.serverSwitchButton = serverSwitchButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params without adding it;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the first missing view,
    // checked as appbar, bonuscardButton, maintenanceCopy, maintenanceHeadline,
    // serverSwitchButton.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bonuscardButton;
      HxButton bonuscardButton = rootView.findViewById(id);
      if (bonuscardButton == null) {
        break missingId;
      }

      // Comes after the bonuscardButton check, so a root of the wrong type throws
      // ClassCastException before the text views are looked up.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.maintenanceCopy;
      TextView maintenanceCopy = rootView.findViewById(id);
      if (maintenanceCopy == null) {
        break missingId;
      }

      id = R.id.maintenanceHeadline;
      TextView maintenanceHeadline = rootView.findViewById(id);
      if (maintenanceHeadline == null) {
        break missingId;
      }

      id = R.id.serverSwitchButton;
      TextView serverSwitchButton = rootView.findViewById(id);
      if (serverSwitchButton == null) {
        break missingId;
      }

      return new FragmentMaintenanceBinding((CoordinatorLayout) rootView, appbar, bonuscardButton,
          filterRoot, maintenanceCopy, maintenanceHeadline, serverSwitchButton);
    }
    // Only a break reaches this; the message uses the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
