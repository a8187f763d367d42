/*
 * Binds the fragment_incompatible layout to a button, two text views and a relative layout under a
 * CoordinatorLayout root. inflate builds the tree detached, adds it to a parent only when asked,
 * and calls bind. bind finds each child by ID and throws a NullPointerException naming the first
 * one absent. The IDs use underscores, while the fields use camelCase names, so the field names do
 * not match the IDs letter for letter.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentIncompatibleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HxButton incompatibleButton;

  @NonNull
  public final TextView incompatibleHeadline;

  @NonNull
  public final TextView incompatibleText;

  /**
   * Looked up by its own ID, not the root, unlike the filterRoot fields of the other bindings.
   */
  @NonNull
  public final RelativeLayout relativeLayoutWelle;

  private FragmentIncompatibleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HxButton incompatibleButton, @NonNull TextView incompatibleHeadline,
      @NonNull TextView incompatibleText, @NonNull RelativeLayout relativeLayoutWelle) {
    this.rootView = rootView;
    this.incompatibleButton = incompatibleButton;
    this.incompatibleHeadline = incompatibleHeadline;
    this.incompatibleText = incompatibleText;
    this.relativeLayoutWelle = relativeLayoutWelle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps the parent's layout params;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_incompatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncompatibleBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break reports the first missing one in the
    // order incompatible_button, incompatible_headline, incompatible_text, relativeLayoutWelle.
    missingId: {
      id = R.id.incompatible_button;
      HxButton incompatibleButton = rootView.findViewById(id);
      if (incompatibleButton == null) {
        break missingId;
      }

      id = R.id.incompatible_headline;
      TextView incompatibleHeadline = rootView.findViewById(id);
      if (incompatibleHeadline == null) {
        break missingId;
      }

      id = R.id.incompatible_text;
      TextView incompatibleText = rootView.findViewById(id);
      if (incompatibleText == null) {
        break missingId;
      }

      id = R.id.relativeLayoutWelle;
      RelativeLayout relativeLayoutWelle = rootView.findViewById(id);
      if (relativeLayoutWelle == null) {
        break missingId;
      }

      // The root is cast only after all four views are found; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentIncompatibleBinding((CoordinatorLayout) rootView, incompatibleButton,
          incompatibleHeadline, incompatibleText, relativeLayoutWelle);
    }
    // getResourceName gives the readable resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
