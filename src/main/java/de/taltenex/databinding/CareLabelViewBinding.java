/*
 * Binds the care_label_view layout into an existing parent, exposing an ImageView and a TextView
 * found under care_label_image and care_label_text. Unlike the other inflate forms, the parent is
 * required and itself becomes the binding root.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

import java.util.Objects;

public final class CareLabelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView careLabelImage;

  @NonNull
  public final TextView careLabelText;

  private CareLabelViewBinding(@NonNull View rootView, @NonNull ImageView careLabelImage,
      @NonNull TextView careLabelText) {
    this.rootView = rootView;
    this.careLabelImage = careLabelImage;
    this.careLabelText = careLabelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CareLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" if no parent is given.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root attaches the inflated views to parent, so bind then searches from
    // parent and getRoot returns parent rather than a new view.
    inflater.inflate(R.layout.care_label_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CareLabelViewBinding bind(@NonNull View rootView) {
    // Each child is looked up in order; the first null result exits the block, so its ID is
    // reported in the thrown exception.
    int id;
    missingId: {
      id = R.id.care_label_image;
      ImageView careLabelImage = rootView.findViewById(id);
      if (careLabelImage == null) {
        break missingId;
      }

      id = R.id.care_label_text;
      TextView careLabelText = rootView.findViewById(id);
      if (careLabelText == null) {
        break missingId;
      }

      return new CareLabelViewBinding(rootView, careLabelImage, careLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
