/*
 * Binds the delegate_profile_list_entry layout, whose RelativeLayout root carries an icon, a
 * title, copy text, a warning image and an arrow image. The inflate overloads inflate the layout
 * and hand the root to bind. bind resolves the five children by id in a fixed order and stops at
 * the first absent one. The container field is not looked up: bind assigns it the root itself, so
 * container and getRoot return the same view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateProfileListEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView entryArrow;

  @NonNull
  public final TextView entryCopy;

  @NonNull
  public final ImageView entryIcon;

  @NonNull
  public final TextView entryTitle;

  @NonNull
  public final ImageView entryWarning;

  private DelegateProfileListEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView entryArrow,
      @NonNull TextView entryCopy, @NonNull ImageView entryIcon, @NonNull TextView entryTitle,
      @NonNull ImageView entryWarning) {
    this.rootView = rootView;
    this.container = container;
    this.entryArrow = entryArrow;
    this.entryCopy = entryCopy;
    this.entryIcon = entryIcon;
    this.entryTitle = entryTitle;
    this.entryWarning = entryWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout parameters here. The explicit add below runs when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.delegate_profile_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileListEntryBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // Casting the root first means a root that is not a RelativeLayout throws ClassCastException
      // before any child lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.entryArrow;
      ImageView entryArrow = rootView.findViewById(id);
      if (entryArrow == null) {
        break missingId;
      }

      id = R.id.entryCopy;
      TextView entryCopy = rootView.findViewById(id);
      if (entryCopy == null) {
        break missingId;
      }

      id = R.id.entryIcon;
      ImageView entryIcon = rootView.findViewById(id);
      if (entryIcon == null) {
        break missingId;
      }

      id = R.id.entryTitle;
      TextView entryTitle = rootView.findViewById(id);
      if (entryTitle == null) {
        break missingId;
      }

      // Checked last, so the message names entryWarning only when the other four children were all
      // found.
      id = R.id.entryWarning;
      ImageView entryWarning = rootView.findViewById(id);
      if (entryWarning == null) {
        break missingId;
      }

      return new DelegateProfileListEntryBinding((RelativeLayout) rootView, container, entryArrow,
          entryCopy, entryIcon, entryTitle, entryWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
