/*
 * Wraps the list footer layout, a RelativeLayout root holding one TextView. inflate loads the
 * layout, optionally adds it to parent, and passes the root to bind. bind looks up the text by ID
 * and returns the holder, or throws a NullPointerException naming the ID when it is absent.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.taltenex.R;

public final class DelegateListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerText;

  private DelegateListFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateListFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Single required lookup; a null result skips the return and falls through to the exception
      // below.
      id = R.id.footer_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Root cast happens after the lookup succeeds, so a wrong root type throws
      // ClassCastException instead of the missing-ID error.
      return new DelegateListFooterBinding((RelativeLayout) rootView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
