/*
 * Binds the fragment_barcode_scan layout to typed fields, including the custom checkbox and scan
 * overlay views. inflate creates the tree and calls bind. bind finds six required children by ID,
 * takes the root itself as one more field, and passes all of them to the private constructor, or
 * throws naming the first missing ID.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxFilledCheckbox;
import de.taltenex.view.views.ScanOverlay;

@SuppressWarnings("NullableProblems")
public final class FragmentBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout constraintContainer;

  @NonNull
  public final HxFilledCheckbox lightSwitch;

  @NonNull
  public final RelativeLayout scanContainer;

  @NonNull
  public final ScanOverlay scanOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View underline;

  private FragmentBarcodeScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout constraintContainer,
      @NonNull HxFilledCheckbox lightSwitch, @NonNull RelativeLayout scanContainer,
      @NonNull ScanOverlay scanOverlay, @NonNull Toolbar toolbar, @NonNull View underline) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.constraintContainer = constraintContainer;
    this.lightSwitch = lightSwitch;
    this.scanContainer = scanContainer;
    this.scanOverlay = scanOverlay;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // The first lookup that returns null breaks out of this block with id left at that view's ID.
    // The throw after the block uses it for its message.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This field is the root view itself. No lookup or null check is done for it, so it can
      // never be the cause of the missing-view error, and it refers to the same object as getRoot.
      CoordinatorLayout constraintContainer = (CoordinatorLayout) rootView;

      id = R.id.lightSwitch;
      HxFilledCheckbox lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.scanContainer;
      RelativeLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scanOverlay;
      ScanOverlay scanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout a second time here for rootView, so both fields hold
      // the same reference.
      return new FragmentBarcodeScanBinding((CoordinatorLayout) rootView, appbar,
          constraintContainer, lightSwitch, scanContainer, scanOverlay, toolbar, underline);
    }
    // getResourceName gives a package:type/entry name. A missing scan overlay, for example, gives
    // a message ending in id/scanOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
