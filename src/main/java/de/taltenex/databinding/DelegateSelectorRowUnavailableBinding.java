/*
 * Turns a row layout into a typed holder. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up the single required child, a text view, and returns an object
 * holding the root and that child. Callers reach the text through the public field and place the
 * row through getRoot.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateSelectorRowUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private DelegateSelectorRowUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateSelectorRowUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, so whoever
    // adds getRoot somewhere must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateSelectorRowUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself, while a non-null parent still supplies
    // matching layout parameters. Attaching happens by hand afterwards, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_selector_row_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateSelectorRowUnavailableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DelegateSelectorRowUnavailableBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
