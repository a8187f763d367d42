/*
 * Wraps the update_available_force layout so callers get typed references to its two images,
 * button, headline and copy texts and link, rather than looking each one up by id. Either inflate
 * overload builds the tree and hands it to bind. bind resolves all six children and throws a
 * NullPointerException naming the first one that is absent; otherwise it creates the binding. bind
 * also works on a tree inflated elsewhere.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class UpdateAvailableForceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView updateAbvailableForceArrow;

  @NonNull
  public final HxButton updateAvailableForceButton;

  @NonNull
  public final TextView updateAvailableForceCopyTextView;

  @NonNull
  public final TextView updateAvailableForceHeadlineTextView;

  @NonNull
  public final ImageView updateAvailableForceImageView;

  @NonNull
  public final TextView updateAvailableForceLink;

  /**
   * Private, so only bind creates instances, after it has found each argument.
   */
  private UpdateAvailableForceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView updateAbvailableForceArrow, @NonNull HxButton updateAvailableForceButton,
      @NonNull TextView updateAvailableForceCopyTextView,
      @NonNull TextView updateAvailableForceHeadlineTextView,
      @NonNull ImageView updateAvailableForceImageView, @NonNull TextView updateAvailableForceLink) {
    this.rootView = rootView;
    this.updateAbvailableForceArrow = updateAbvailableForceArrow;
    this.updateAvailableForceButton = updateAvailableForceButton;
    this.updateAvailableForceCopyTextView = updateAvailableForceCopyTextView;
    this.updateAvailableForceHeadlineTextView = updateAvailableForceHeadlineTextView;
    this.updateAvailableForceImageView = updateAvailableForceImageView;
    this.updateAvailableForceLink = updateAvailableForceLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAvailableForceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAvailableForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false because with true the inflater would return parent, and bind would then search
    // and cast parent instead of this layout's root; parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.update_available_force, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAvailableForceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the missing view. For
    // example, if the copy text is absent, id is R.id.updateAvailableForceCopyTextView and the
    // last three lookups are skipped.
    missingId: {
      id = R.id.updateAbvailableForceArrow;
      ImageView updateAbvailableForceArrow = ViewBindings.findChildViewById(rootView, id);
      if (updateAbvailableForceArrow == null) {
        break missingId;
      }

      id = R.id.updateAvailableForceButton;
      HxButton updateAvailableForceButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableForceButton == null) {
        break missingId;
      }

      id = R.id.updateAvailableForceCopyTextView;
      TextView updateAvailableForceCopyTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableForceCopyTextView == null) {
        break missingId;
      }

      id = R.id.updateAvailableForceHeadlineTextView;
      TextView updateAvailableForceHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableForceHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.updateAvailableForceImageView;
      ImageView updateAvailableForceImageView = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableForceImageView == null) {
        break missingId;
      }

      id = R.id.updateAvailableForceLink;
      TextView updateAvailableForceLink = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableForceLink == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new UpdateAvailableForceBinding((ConstraintLayout) rootView,
          updateAbvailableForceArrow, updateAvailableForceButton, updateAvailableForceCopyTextView,
          updateAvailableForceHeadlineTextView, updateAvailableForceImageView,
          updateAvailableForceLink);
    }
    // Turns the numeric id into its resource name, for example
    // "de.taltenex:id/updateAvailableForceLink", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
