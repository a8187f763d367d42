/*
 * Binds the web screen, rooted in a CoordinatorLayout, to its app bar, toolbar, a RecyclerView
 * held as webRecycler and a TaltenexWebView. Callers inflate through either overload or pass an
 * existing tree to bind. bind resolves the four ids in order and fails with a NullPointerException
 * naming the first id it cannot find.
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

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView webRecycler;

  /**
   * The view with id webview must be a TaltenexWebView or a subclass; a plain WebView under that
   * id makes bind throw ClassCastException.
   */
  @NonNull
  public final TaltenexWebView webview;

  private FragmentWebBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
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
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields the layout root with parent-typed LayoutParams.
    // Attachment follows only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // Checked after toolbar, so a layout missing both webRecycler and webview reports
      // webRecycler.
      id = R.id.webRecycler;
      RecyclerView webRecycler = rootView.findViewById(id);
      if (webRecycler == null) {
        break missingId;
      }

      id = R.id.webview;
      TaltenexWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, and requires the root itself to be a
      // CoordinatorLayout.
      return new FragmentWebBinding((CoordinatorLayout) rootView, appbar, toolbar, webRecycler,
          webview);
    }
    // The resource name is the package-qualified entry name of the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
