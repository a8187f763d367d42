/*
 * Wraps the headline layout, whose root is itself the title TextView, so bind does no child lookup
 * and cannot fail on a missing ID. Inflating returns the detached root unless attachToParent asks
 * for it to be added to parent.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateFeedHeadlineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView feedHeaderTitle;

  private DelegateFeedHeadlineBinding(@NonNull TextView rootView,
      @NonNull TextView feedHeaderTitle) {
    this.rootView = rootView;
    this.feedHeaderTitle = feedHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateFeedHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateFeedHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_feed_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateFeedHeadlineBinding bind(@NonNull View rootView) {
    // The root is used directly as the only view, so a null argument fails here with a named
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and title are the same object; a root that is not a TextView makes this cast throw
    // ClassCastException.
    TextView feedHeaderTitle = (TextView) rootView;

    return new DelegateFeedHeadlineBinding((TextView) rootView, feedHeaderTitle);
  }
}
