/*
 * Gives typed access to four views of the view_adjustment layout, which is inflated straight into
 * a caller-supplied parent. inflate adds the layout's views to parent and then binds against
 * parent itself. So getRoot returns that parent, and bind searches it for the four IDs, throwing
 * on the first one absent.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class ViewAdjustmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView endPrice;

  @NonNull
  public final View line;

  @NonNull
  public final View topLine;

  private ViewAdjustmentBinding(@NonNull View rootView, @NonNull LinearLayout content,
      @NonNull TextView endPrice, @NonNull View line, @NonNull View topLine) {
    this.rootView = rootView;
    this.content = content;
    this.endPrice = endPrice;
    this.line = line;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent" instead of inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind below gets
    // parent rather than the return value.
    inflater.inflate(R.layout.view_adjustment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdjustmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.endPrice;
      TextView endPrice = rootView.findViewById(id);
      if (endPrice == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // No cast here: rootView stays a plain View, so bind accepts any view containing the four
      // IDs.
      return new ViewAdjustmentBinding(rootView, content, endPrice, line, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
