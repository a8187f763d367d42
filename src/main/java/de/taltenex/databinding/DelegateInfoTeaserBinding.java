/*
 * Wraps the info teaser layout: a ConstraintLayout root with a nested ConstraintLayout, three
 * TextViews and two ImageViews. inflate loads the layout detached, optionally adds it to parent,
 * and calls bind. bind looks up the six children in field order and builds the holder only when
 * all are present. The first absent one ends the search, and its ID's resource name goes into the
 * NullPointerException thrown after the labeled block.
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

import de.taltenex.R;

/**
 * Each public field is assigned once in the private constructor, so a binding always refers to the
 * views it was created with.
 */
public final class DelegateInfoTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView infoTeaserCTAButtonText;

  @NonNull
  public final ImageView infoTeaserCloseButton;

  @NonNull
  public final TextView infoTeaserHeadline;

  @NonNull
  public final ImageView infoTeaserImage;

  @NonNull
  public final TextView infoTeaserSubline;

  private DelegateInfoTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView infoTeaserCTAButtonText, @NonNull ImageView infoTeaserCloseButton,
      @NonNull TextView infoTeaserHeadline, @NonNull ImageView infoTeaserImage,
      @NonNull TextView infoTeaserSubline) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.infoTeaserCTAButtonText = infoTeaserCTAButtonText;
    this.infoTeaserCloseButton = infoTeaserCloseButton;
    this.infoTeaserHeadline = infoTeaserHeadline;
    this.infoTeaserImage = infoTeaserImage;
    this.infoTeaserSubline = infoTeaserSubline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateInfoTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateInfoTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout parameters
    // without adding the view; adding needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_info_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateInfoTeaserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This nested ConstraintLayout is a child found by ID and is a separate object from the
      // root, unlike a root-only binding.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The order of these assignments decides which ID is reported when several are missing; only
      // the first one encountered is named.
      id = R.id.infoTeaserCTAButtonText;
      TextView infoTeaserCTAButtonText = rootView.findViewById(id);
      if (infoTeaserCTAButtonText == null) {
        break missingId;
      }

      id = R.id.infoTeaserCloseButton;
      ImageView infoTeaserCloseButton = rootView.findViewById(id);
      if (infoTeaserCloseButton == null) {
        break missingId;
      }

      id = R.id.infoTeaserHeadline;
      TextView infoTeaserHeadline = rootView.findViewById(id);
      if (infoTeaserHeadline == null) {
        break missingId;
      }

      // ImageView lookups accept any subclass, so the layout may use a more specific image widget
      // under the same ID.
      id = R.id.infoTeaserImage;
      ImageView infoTeaserImage = rootView.findViewById(id);
      if (infoTeaserImage == null) {
        break missingId;
      }

      id = R.id.infoTeaserSubline;
      TextView infoTeaserSubline = rootView.findViewById(id);
      if (infoTeaserSubline == null) {
        break missingId;
      }

      // Cast done only after all six lookups succeed; a non-ConstraintLayout root then throws
      // ClassCastException.
      return new DelegateInfoTeaserBinding((ConstraintLayout) rootView, constraintLayout,
          infoTeaserCTAButtonText, infoTeaserCloseButton, infoTeaserHeadline, infoTeaserImage,
          infoTeaserSubline);
    }
    // id holds the failing lookup's ID here, since each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
