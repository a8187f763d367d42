/*
 * Binds the view_family_card_flow_loading_bottomsheet layout, a LinearLayout root holding a close
 * image, a container and a LottieAnimationView. inflate creates the layout and hands the root to
 * bind. bind can also be called directly on an existing root. bind finds the three children by id
 * in order and throws for the first missing one, so a returned binding always has all three fields
 * set.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.taltenex.R;

public final class ViewFamilyCardFlowLoadingBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetClose;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final LottieAnimationView loadinIndicator;

  private ViewFamilyCardFlowLoadingBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetClose, @NonNull LinearLayout bottomSheetContainer,
      @NonNull LottieAnimationView loadinIndicator) {
    this.rootView = rootView;
    this.bottomSheetClose = bottomSheetClose;
    this.bottomSheetContainer = bottomSheetContainer;
    this.loadinIndicator = loadinIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFamilyCardFlowLoadingBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFamilyCardFlowLoadingBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true the view is added
    // below, and parent must be non-null.
    View root = inflater.inflate(R.layout.view_family_card_flow_loading_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFamilyCardFlowLoadingBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so leaving the block early keeps the id of the view that was
    // missing.
    missingId: {
      id = R.id.bottomSheetClose;
      ImageView bottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetClose == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.loadinIndicator;
      LottieAnimationView loadinIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadinIndicator == null) {
        break missingId;
      }

      // Reached only after all three children were found. A root that is not a LinearLayout throws
      // ClassCastException in this cast.
      return new ViewFamilyCardFlowLoadingBottomsheetBinding((LinearLayout) rootView,
          bottomSheetClose, bottomSheetContainer, loadinIndicator);
    }
    // For example, if bottomSheetClose and bottomSheetContainer exist but loadinIndicator does
    // not, the message names R.id.loadinIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
