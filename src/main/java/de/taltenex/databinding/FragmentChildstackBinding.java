/*
 * Binds the fragment_childstack layout, whose only exposed view is its CoordinatorLayout root.
 * bind needs no child lookups and just casts the root into both fields.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

@SuppressWarnings("NullableProblems")
public final class FragmentChildstackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout fragmentRoot;

  private FragmentChildstackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentRoot) {
    this.rootView = rootView;
    this.fragmentRoot = fragmentRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildstackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildstackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_childstack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildstackBinding bind(@NonNull View rootView) {
    // Checks the root explicitly because, with no child lookups, nothing else would dereference it
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as fragmentRoot, so this field and getRoot return the same object. A root of
    // any other type throws a ClassCastException.
    CoordinatorLayout fragmentRoot = (CoordinatorLayout) rootView;

    return new FragmentChildstackBinding((CoordinatorLayout) rootView, fragmentRoot);
  }
}
