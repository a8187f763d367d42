/*
 * Wraps the wave_view layout, whose root is an ImageView; bind takes that root as waveImage, so
 * getRoot and waveImage return the same object.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class WaveViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView waveImage;

  private WaveViewBinding(@NonNull ImageView rootView, @NonNull ImageView waveImage) {
    this.rootView = rootView;
    this.waveImage = waveImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the ImageView itself; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.wave_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveViewBinding bind(@NonNull View rootView) {
    // Checked first so that a null argument gives a NullPointerException named rootView instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView waveImage = (ImageView) rootView;

    return new WaveViewBinding((ImageView) rootView, waveImage);
  }
}
