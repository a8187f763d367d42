/*
 * Binds a text-note row whose only required child is the note text inside a RelativeLayout root.
 * The inflate overloads create the row detached from any parent and pass it to bind. bind checks
 * for that one child and otherwise throws with its resource name.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateListTextnoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listNoteCopy;

  private DelegateListTextnoteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listNoteCopy) {
    this.rootView = rootView;
    this.listNoteCopy = listNoteCopy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListTextnoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListTextnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_list_textnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListTextnoteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // With a single lookup there are only two outcomes. Either listNoteCopy is found and the
    // binding is returned, or id still holds R.id.list_note_copy and the exception below names it.
    missingId: {
      id = R.id.list_note_copy;
      TextView listNoteCopy = rootView.findViewById(id);
      if (listNoteCopy == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException at this cast.
      return new DelegateListTextnoteBinding((RelativeLayout) rootView, listNoteCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
