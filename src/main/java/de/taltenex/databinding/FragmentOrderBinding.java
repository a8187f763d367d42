/*
 * Maps the fragment_order layout onto typed fields for an AppBarLayout, a Toolbar, a RecyclerView
 * and a TaltenexWebView under a CoordinatorLayout root. inflate builds the tree and delegates to
 * bind. bind looks up the four ids in order, then builds the binding or throws a
 * NullPointerException naming the first id not found. The root type differs from the onboarding
 * bindings, so getRoot returns a CoordinatorLayout.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.model.web.TaltenexWebView;

/**
 * getRoot narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete
 * root class without casting.
 */
public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView webRecycler;

  @NonNull
  public final TaltenexWebView webview;

  /**
   * Private and called only by bind with four checked, non-null children.
   */
  private FragmentOrderBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar, @NonNull RecyclerView webRecycler,
      @NonNull TaltenexWebView webview) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.webRecycler = webRecycler;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller has to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies parent's layout params. The addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // appbar is looked up first, so it is the id reported when it is missing together with any
      // of the later views.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webRecycler;
      RecyclerView webRecycler = rootView.findViewById(id);
      if (webRecycler == null) {
        break missingId;
      }

      // The view under this id must be an TaltenexWebView or a subclass of it. A plain WebView
      // there would throw ClassCastException.
      id = R.id.webview;
      TaltenexWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root. A ConstraintLayout or any other root class
      // throws ClassCastException here, after all lookups have passed.
      return new FragmentOrderBinding((CoordinatorLayout) rootView, appbar, toolbar, webRecycler,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
