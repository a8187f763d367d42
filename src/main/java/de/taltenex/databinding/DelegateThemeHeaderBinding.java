/*
 * Binds a header layout made of a LinearLayout container, a plain fallback view, two text views
 * and a custom wave view. inflate produces the view tree and always ends in bind. bind resolves
 * all five children by ID in a fixed order and builds the holder only once every one was found;
 * the first missing child aborts with an exception naming its ID.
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

public final class DelegateThemeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout themeHeader;

  @NonNull
  public final View themeHeaderFallback;

  @NonNull
  public final TextView themeHeadline;

  @NonNull
  public final TextView themeSubline;

  @NonNull
  public final WaveView themeWave;

  private DelegateThemeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout themeHeader, @NonNull View themeHeaderFallback,
      @NonNull TextView themeHeadline, @NonNull TextView themeSubline,
      @NonNull WaveView themeWave) {
    this.rootView = rootView;
    this.themeHeader = themeHeader;
    this.themeHeaderFallback = themeHeaderFallback;
    this.themeHeadline = themeHeadline;
    this.themeSubline = themeSubline;
    this.themeWave = themeWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateThemeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateThemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root rather than the parent; with
    // attachToParent true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.delegate_theme_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateThemeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before its lookup, so a break leaves id on the failing ID. For
    // example, if theme_headline is absent, theme_header and theme_header_fallback are found and
    // id becomes R.id.theme_headline. The null check then breaks out, theme_subline and theme_wave
    // are never searched, and the exception names theme_headline.
    missingId: {
      id = R.id.theme_header;
      LinearLayout themeHeader = rootView.findViewById(id);
      if (themeHeader == null) {
        break missingId;
      }

      id = R.id.theme_header_fallback;
      View themeHeaderFallback = rootView.findViewById(id);
      if (themeHeaderFallback == null) {
        break missingId;
      }

      id = R.id.theme_headline;
      TextView themeHeadline = rootView.findViewById(id);
      if (themeHeadline == null) {
        break missingId;
      }

      id = R.id.theme_subline;
      TextView themeSubline = rootView.findViewById(id);
      if (themeSubline == null) {
        break missingId;
      }

      id = R.id.theme_wave;
      // Assigning the result to WaveView casts it, so a view of another class under this ID throws
      // ClassCastException here instead of breaking out.
      WaveView themeWave = rootView.findViewById(id);
      if (themeWave == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout; anything else
      // throws ClassCastException.
      return new DelegateThemeHeaderBinding((LinearLayout) rootView, themeHeader,
          themeHeaderFallback, themeHeadline, themeSubline, themeWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
