/*
 * Binds the view_card_wave_top layout: a LinearLayout root holding a headline, a prefix text, a
 * headerContent LinearLayout and a WaveView. inflate builds the layout and optionally attaches it.
 * bind finds the four children by ID in order, names the first missing one in a
 * NullPointerException, and casts the root to LinearLayout.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;
import de.taltenex.view.views.WaveView;

public final class ViewCardWaveTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardHeadline;

  @NonNull
  public final TextView cardPrefix;

  @NonNull
  public final LinearLayout headerContent;

  /**
   * Typed as WaveView, so the view under this ID must be that class or a subclass, or bind throws
   * ClassCastException at the lookup.
   */
  @NonNull
  public final WaveView wave;

  private ViewCardWaveTopBinding(@NonNull LinearLayout rootView, @NonNull TextView cardHeadline,
      @NonNull TextView cardPrefix, @NonNull LinearLayout headerContent, @NonNull WaveView wave) {
    this.rootView = rootView;
    this.cardHeadline = cardHeadline;
    this.cardPrefix = cardPrefix;
    this.headerContent = headerContent;
    this.wave = wave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardWaveTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardWaveTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; the addView below does the attaching
    // when requested.
    View root = inflater.inflate(R.layout.view_card_wave_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardWaveTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardHeadline;
      TextView cardHeadline = rootView.findViewById(id);
      if (cardHeadline == null) {
        break missingId;
      }

      id = R.id.cardPrefix;
      TextView cardPrefix = rootView.findViewById(id);
      if (cardPrefix == null) {
        break missingId;
      }

      id = R.id.headerContent;
      LinearLayout headerContent = rootView.findViewById(id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView wave = rootView.findViewById(id);
      if (wave == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewCardWaveTopBinding((LinearLayout) rootView, cardHeadline, cardPrefix,
          headerContent, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
