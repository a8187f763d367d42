/*
 * Binds the fragment_maintenance_bonuscard layout to an app bar, a BarcodeView and a toolbar under
 * a CoordinatorLayout root. inflate builds the tree detached, optionally attaches it to a parent,
 * and calls bind. bind finds each child by ID and throws a NullPointerException that names the
 * first one missing. filterRoot is the root view itself, not a child.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.view.views.BarcodeView;

public final class FragmentMaintenanceBonuscardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BarcodeView bonuscardCodeView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root rather than looking up a
   * child.
   */
  @NonNull
  public final CoordinatorLayout filterRoot;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMaintenanceBonuscardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull BarcodeView bonuscardCodeView,
      @NonNull CoordinatorLayout filterRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bonuscardCodeView = bonuscardCodeView;
    this.filterRoot = filterRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBonuscardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBonuscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so parent only supplies layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maintenance_bonuscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBonuscardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being checked, so a break reports the first missing one in the order appbar,
    // bonuscardCodeView, toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bonuscardCodeView;
      BarcodeView bonuscardCodeView = rootView.findViewById(id);
      if (bonuscardCodeView == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a CoordinatorLayout throws ClassCastException
      // before the toolbar is checked.
      CoordinatorLayout filterRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMaintenanceBonuscardBinding((CoordinatorLayout) rootView, appbar,
          bonuscardCodeView, filterRoot, toolbar);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
