/*
 * Binds the delegate_profile_faq_entry layout, a ConstraintLayout root holding an answer and a
 * question text view. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves both children by id and returns the holder, or throws naming the first id it could not
 * find.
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

public final class DelegateProfileFaqEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryAnswer;

  @NonNull
  public final TextView entryQuestion;

  private DelegateProfileFaqEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryAnswer, @NonNull TextView entryQuestion) {
    this.rootView = rootView;
    this.entryAnswer = entryAnswer;
    this.entryQuestion = entryQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileFaqEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileFaqEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it. The root is added to
    // parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.delegate_profile_faq_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileFaqEntryBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's id.
    int id;
    missingId: {
      // The answer is looked up before the question, so when both are missing the reported id is
      // entryAnswer.
      id = R.id.entryAnswer;
      TextView entryAnswer = rootView.findViewById(id);
      if (entryAnswer == null) {
        break missingId;
      }

      id = R.id.entryQuestion;
      TextView entryQuestion = rootView.findViewById(id);
      if (entryQuestion == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception.
      return new DelegateProfileFaqEntryBinding((ConstraintLayout) rootView, entryAnswer,
          entryQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
