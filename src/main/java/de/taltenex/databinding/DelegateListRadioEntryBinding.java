/*
 * Wraps a radio entry layout with a LinearLayout root holding two parallel options, each with a
 * title, a copy text, a RadioButton and a RelativeLayout container, plus a divider view. inflate
 * loads the layout detached, optionally adds it to parent, and passes the root to bind. bind runs
 * nine lookups in field order and builds the holder only when every one succeeds. On the first
 * null result it leaves the labeled block and throws a NullPointerException naming that ID.
 * Nothing in this class links the two RadioButtons; any exclusivity between them is up to the
 * layout or caller.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateListRadioEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView entryCopy;

  @NonNull
  public final TextView entryCopy2;

  @NonNull
  public final TextView entryTitle;

  @NonNull
  public final TextView entryTitle2;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RelativeLayout radioContainer1;

  @NonNull
  public final RelativeLayout radioContainer2;

  /**
   * The private constructor receives every view already checked as non-null by bind, so fields are
   * never null after construction.
   */
  private DelegateListRadioEntryBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull TextView entryCopy, @NonNull TextView entryCopy2,
      @NonNull TextView entryTitle, @NonNull TextView entryTitle2, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RelativeLayout radioContainer1,
      @NonNull RelativeLayout radioContainer2) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.entryCopy = entryCopy;
    this.entryCopy2 = entryCopy2;
    this.entryTitle = entryTitle;
    this.entryTitle2 = entryTitle2;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioContainer1 = radioContainer1;
    this.radioContainer2 = radioContainer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListRadioEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListRadioEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; adding to parent happens only through the branch below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.delegate_list_radio_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListRadioEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is typed as plain View, so any widget with this ID is accepted.
      id = R.id.dividerLine;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.entryCopy;
      TextView entryCopy = rootView.findViewById(id);
      if (entryCopy == null) {
        break missingId;
      }

      // Lookups for the second option follow those for the first within each kind, so with both
      // missing the first option's ID is reported.
      id = R.id.entryCopy2;
      TextView entryCopy2 = rootView.findViewById(id);
      if (entryCopy2 == null) {
        break missingId;
      }

      id = R.id.entryTitle;
      TextView entryTitle = rootView.findViewById(id);
      if (entryTitle == null) {
        break missingId;
      }

      id = R.id.entryTitle2;
      TextView entryTitle2 = rootView.findViewById(id);
      if (entryTitle2 == null) {
        break missingId;
      }

      // RadioButton lookups accept subclasses; a view of another type under this ID makes the
      // assignment throw ClassCastException.
      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      // The containers are searched last, so any missing text or radio view is reported before
      // them.
      id = R.id.radioContainer1;
      RelativeLayout radioContainer1 = rootView.findViewById(id);
      if (radioContainer1 == null) {
        break missingId;
      }

      id = R.id.radioContainer2;
      RelativeLayout radioContainer2 = rootView.findViewById(id);
      if (radioContainer2 == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed; a non-LinearLayout root then
      // throws ClassCastException.
      return new DelegateListRadioEntryBinding((LinearLayout) rootView, dividerLine, entryCopy,
          entryCopy2, entryTitle, entryTitle2, radio1, radio2, radioContainer1, radioContainer2);
    }
    // id holds the ID of the failed lookup because each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
