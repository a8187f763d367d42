/*
 * Binds the fragment_feed_soon_teaser layout, whose root is a RelativeLayout holding a progress
 * frame and a recycler. inflate creates the tree, optionally adds it to a parent, and passes it to
 * bind. bind checks both children and throws on the first missing one.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class FragmentFeedSoonTeaserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout newsFeedProgressbar;

  @NonNull
  public final RecyclerView soonRecycler;

  private FragmentFeedSoonTeaserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout newsFeedProgressbar, @NonNull RecyclerView soonRecycler) {
    this.rootView = rootView;
    this.newsFeedProgressbar = newsFeedProgressbar;
    this.soonRecycler = soonRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedSoonTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedSoonTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; parent only supplies layout params, and attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_feed_soon_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedSoonTeaserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing child,
    // newsFeedProgressbar first and soonRecycler second.
    missingId: {
      id = R.id.newsFeedProgressbar;
      FrameLayout newsFeedProgressbar = rootView.findViewById(id);
      if (newsFeedProgressbar == null) {
        break missingId;
      }

      id = R.id.soonRecycler;
      RecyclerView soonRecycler = rootView.findViewById(id);
      if (soonRecycler == null) {
        break missingId;
      }

      // Casting the root succeeds only if the layout root is a RelativeLayout; otherwise
      // ClassCastException is thrown after both lookups.
      return new FragmentFeedSoonTeaserBinding((RelativeLayout) rootView, newsFeedProgressbar,
          soonRecycler);
    }
    // The numeric ID is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
