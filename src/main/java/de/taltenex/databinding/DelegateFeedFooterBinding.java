/*
 * Wraps the feed footer layout, whose LinearLayout root holds two TextViews, and gives callers
 * typed final fields instead of repeated lookups. Either inflate overload loads the layout and
 * hands the result to bind, which finds each child by ID, casts the root and builds the holder.
 * bind can also be called directly on a view that was inflated elsewhere. A child absent from the
 * layout makes bind throw a NullPointerException naming that ID.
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

public final class DelegateFeedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedFooterText1;

  @NonNull
  public final TextView feedFooterText2;

  @NonNull
  public final LinearLayout footerContainer;

  private DelegateFeedFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedFooterText1, @NonNull TextView feedFooterText2,
      @NonNull LinearLayout footerContainer) {
    this.rootView = rootView;
    this.feedFooterText1 = feedFooterText1;
    this.feedFooterText2 = feedFooterText2;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; the add below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_feed_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateFeedFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_footer_text1;
      TextView feedFooterText1 = rootView.findViewById(id);
      if (feedFooterText1 == null) {
        break missingId;
      }

      id = R.id.feed_footer_text2;
      TextView feedFooterText2 = rootView.findViewById(id);
      if (feedFooterText2 == null) {
        break missingId;
      }

      // footerContainer is the root itself, not a child, so a root of any type other than
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout footerContainer = (LinearLayout) rootView;

      return new DelegateFeedFooterBinding((LinearLayout) rootView, feedFooterText1,
          feedFooterText2, footerContainer);
    }
    // id still holds the ID of the lookup that failed, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
