/*
 * Wraps an inflated wave section whose ConstraintLayout root contains a WaveView and a plain View.
 * The inflate overloads build the tree and delegate to bind. bind finds both children by ID and
 * fails with the name of the first one it cannot find.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.WaveView;

public final class DelegateProductDetailWaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WaveView delegateWave;

  @NonNull
  public final View delegateWaveBottom;

  private DelegateProductDetailWaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull WaveView delegateWave, @NonNull View delegateWaveBottom) {
    this.rootView = rootView;
    this.delegateWave = delegateWave;
    this.delegateWaveBottom = delegateWaveBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProductDetailWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProductDetailWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned. Attaching is
    // done afterwards by addView, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_product_detail_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProductDetailWaveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.delegate_wave;
      // findViewById's generic result is cast to WaveView on assignment; a view with this ID of
      // another class throws ClassCastException.
      WaveView delegateWave = rootView.findViewById(id);
      if (delegateWave == null) {
        break missingId;
      }

      id = R.id.delegate_wave_bottom;
      View delegateWaveBottom = rootView.findViewById(id);
      if (delegateWaveBottom == null) {
        break missingId;
      }

      return new DelegateProductDetailWaveBinding((ConstraintLayout) rootView, delegateWave,
          delegateWaveBottom);
    }
    // If the wave is present but delegate_wave_bottom is not, id holds R.id.delegate_wave_bottom
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
