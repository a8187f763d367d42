/*
 * Wraps a switch entry row: a RelativeLayout holding a title, a body text and a material switch,
 * all reached through public final fields. Inflation goes through the three-argument inflate,
 * which hands the detached row to bind. bind finds the three children in a fixed order and fails
 * on the first one that is absent.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.taltenex.R;

public final class DelegateListSwitchEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView entryCopy;

  @NonNull
  public final SwitchMaterial entrySwitch;

  @NonNull
  public final TextView entryTitle;

  private DelegateListSwitchEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView entryCopy, @NonNull SwitchMaterial entrySwitch,
      @NonNull TextView entryTitle) {
    this.rootView = rootView;
    this.entryCopy = entryCopy;
    this.entrySwitch = entrySwitch;
    this.entryTitle = entryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListSwitchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListSwitchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_list_switch_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListSwitchEntryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in the order copy, switch, title, and only the first missing view is reported. A
    // layout lacking both entrySwitch and entryTitle therefore yields a message naming
    // entrySwitch.
    missingId: {
      id = R.id.entryCopy;
      TextView entryCopy = rootView.findViewById(id);
      if (entryCopy == null) {
        break missingId;
      }

      id = R.id.entrySwitch;
      SwitchMaterial entrySwitch = rootView.findViewById(id);
      if (entrySwitch == null) {
        break missingId;
      }

      id = R.id.entryTitle;
      TextView entryTitle = rootView.findViewById(id);
      if (entryTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new DelegateListSwitchEntryBinding((RelativeLayout) rootView, entryCopy, entrySwitch,
          entryTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
