/*
 * Binds the views of the hx_button layout. inflate adds that layout's views directly into a
 * required parent and then binds against the parent itself, so getRoot returns the parent and not
 * a newly inflated view. bind looks up the button2 RelativeLayout and the hxButtonLabel TextView
 * under the given root and throws if either is absent.
 */
package de.taltenex.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.components.R;

public final class HxButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout button2;

  @NonNull
  public final TextView hxButtonLabel;

  private HxButtonBinding(@NonNull View rootView, @NonNull RelativeLayout button2,
      @NonNull TextView hxButtonLabel) {
    this.rootView = rootView;
    this.button2 = button2;
    this.hxButtonLabel = hxButtonLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated views go straight into it. A null parent fails
    // here with a NullPointerException naming parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hx_button, parent);
    return bind(parent);
  }

  @NonNull
  public static HxButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button2;
      RelativeLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.hxButtonLabel;
      TextView hxButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (hxButtonLabel == null) {
        break missingId;
      }

      return new HxButtonBinding(rootView, button2, hxButtonLabel);
    }
    // id still holds the identifier whose lookup failed, so the message names that view. For
    // example, a missing label produces its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
