/*
 * Binds the widget_bonuscard layout, a RelativeLayout root holding a barcode image, headline, hint
 * and number texts, and a wave image. The inflate overloads create the tree and call bind, which
 * resolves the five children by id in order. bind throws a NullPointerException naming the first
 * child that is absent; otherwise it exposes the root twice, through getRoot and as
 * bonuscardWidget.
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
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;

public final class WidgetBonuscardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bonuscardBarcode;

  @NonNull
  public final TextView bonuscardHeadline;

  @NonNull
  public final TextView bonuscardHint;

  @NonNull
  public final TextView bonuscardNumber;

  @NonNull
  public final ImageView bonuscardWave;

  /**
   * Same object as the root; bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout bonuscardWidget;

  /**
   * Private, so instances come only from bind after all five children are found.
   */
  private WidgetBonuscardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bonuscardBarcode, @NonNull TextView bonuscardHeadline,
      @NonNull TextView bonuscardHint, @NonNull TextView bonuscardNumber,
      @NonNull ImageView bonuscardWave, @NonNull RelativeLayout bonuscardWidget) {
    this.rootView = rootView;
    this.bonuscardBarcode = bonuscardBarcode;
    this.bonuscardHeadline = bonuscardHeadline;
    this.bonuscardHint = bonuscardHint;
    this.bonuscardNumber = bonuscardNumber;
    this.bonuscardWave = bonuscardWave;
    this.bonuscardWidget = bonuscardWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBonuscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBonuscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the widget's own root for bind; parent only provides
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_bonuscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBonuscardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup the break leaves id set to that view's id. For example, when the hint is
    // absent, id is R.id.bonuscard_hint and the number and wave lookups are skipped.
    missingId: {
      id = R.id.bonuscard_barcode;
      ImageView bonuscardBarcode = ViewBindings.findChildViewById(rootView, id);
      if (bonuscardBarcode == null) {
        break missingId;
      }

      id = R.id.bonuscard_headline;
      TextView bonuscardHeadline = ViewBindings.findChildViewById(rootView, id);
      if (bonuscardHeadline == null) {
        break missingId;
      }

      id = R.id.bonuscard_hint;
      TextView bonuscardHint = ViewBindings.findChildViewById(rootView, id);
      if (bonuscardHint == null) {
        break missingId;
      }

      id = R.id.bonuscard_number;
      TextView bonuscardNumber = ViewBindings.findChildViewById(rootView, id);
      if (bonuscardNumber == null) {
        break missingId;
      }

      id = R.id.bonuscard_wave;
      ImageView bonuscardWave = ViewBindings.findChildViewById(rootView, id);
      if (bonuscardWave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout bonuscardWidget = (RelativeLayout) rootView;

      return new WidgetBonuscardBinding((RelativeLayout) rootView, bonuscardBarcode,
          bonuscardHeadline, bonuscardHint, bonuscardNumber, bonuscardWave, bonuscardWidget);
    }
    // getResourceName gives the full name, for example "de.taltenex:id/bonuscard_wave", for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
