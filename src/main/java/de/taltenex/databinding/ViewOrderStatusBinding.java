/*
 * Binds the view_order_status layout, whose root is a MaterialCardView, to typed fields for a
 * click area, two text views, a ProgressBar and a LottieAnimationView. inflate builds the card and
 * adds it to parent only on request. bind then searches the root for the five IDs in declaration
 * order and stops at the first one missing with a NullPointerException naming it. It finally casts
 * the root to MaterialCardView.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import de.taltenex.R;

public final class ViewOrderStatusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A plain View, so any widget with this ID passes the lookup in bind.
   */
  @NonNull
  public final View orderStatusClick;

  @NonNull
  public final TextView orderStatusInfo;

  @NonNull
  public final ProgressBar orderStatusProgressbar;

  @NonNull
  public final TextView orderStatusText;

  /**
   * Must be a LottieAnimationView or subclass in the layout, otherwise the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView statusIcon;

  private ViewOrderStatusBinding(@NonNull MaterialCardView rootView,
      @NonNull View orderStatusClick, @NonNull TextView orderStatusInfo,
      @NonNull ProgressBar orderStatusProgressbar, @NonNull TextView orderStatusText,
      @NonNull LottieAnimationView statusIcon) {
    this.rootView = rootView;
    this.orderStatusClick = orderStatusClick;
    this.orderStatusInfo = orderStatusInfo;
    this.orderStatusProgressbar = orderStatusProgressbar;
    this.orderStatusText = orderStatusText;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the card itself and not parent, keeping the
    // MaterialCardView cast in bind valid.
    View root = inflater.inflate(R.layout.view_order_status, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_status_click;
      View orderStatusClick = rootView.findViewById(id);
      if (orderStatusClick == null) {
        break missingId;
      }

      id = R.id.order_status_info;
      TextView orderStatusInfo = rootView.findViewById(id);
      if (orderStatusInfo == null) {
        break missingId;
      }

      id = R.id.order_status_progressbar;
      ProgressBar orderStatusProgressbar = rootView.findViewById(id);
      if (orderStatusProgressbar == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView orderStatusText = rootView.findViewById(id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      LottieAnimationView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      // All five views were found; a root of any type other than MaterialCardView makes this cast
      // throw ClassCastException.
      return new ViewOrderStatusBinding((MaterialCardView) rootView, orderStatusClick,
          orderStatusInfo, orderStatusProgressbar, orderStatusText, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
