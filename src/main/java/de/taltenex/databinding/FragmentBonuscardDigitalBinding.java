/*
 * Binds the layout fragment_bonuscard_digital, which places an ImageView beside an app bar, a
 * toolbar, a form container, an add-card button and two text views. inflate creates the tree, and
 * bind checks and collects the seven children in field order before calling the private
 * constructor. Lookups happen once, at binding time, and a binding exists only when all seven were
 * found.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentBonuscardDigitalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HxButton addCardButton;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView bonuscardAgbLink;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final TextView getBonusCardButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Required like the other children; removing it from the layout makes bind throw at the final
   * lookup.
   */
  @NonNull
  public final ImageView wave;

  private FragmentBonuscardDigitalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HxButton addCardButton, @NonNull AppBarLayout appbar,
      @NonNull TextView bonuscardAgbLink, @NonNull RelativeLayout formContainer,
      @NonNull TextView getBonusCardButton, @NonNull Toolbar toolbar, @NonNull ImageView wave) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.appbar = appbar;
    this.bonuscardAgbLink = bonuscardAgbLink;
    this.formContainer = formContainer;
    this.getBonusCardButton = getBonusCardButton;
    this.toolbar = toolbar;
    this.wave = wave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonuscardDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers that need a parent for layout params or attaching use the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonuscardDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so this call returns the layout
    // root; with true it would return parent instead, and bind would look up views from the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_bonuscard_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonuscardDigitalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in a fixed order, so a missing addCardButton is reported even when later
    // views are missing too.
    missingId: {
      id = R.id.addCardButton;
      HxButton addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bonuscardAgbLink;
      TextView bonuscardAgbLink = rootView.findViewById(id);
      if (bonuscardAgbLink == null) {
        break missingId;
      }

      id = R.id.formContainer;
      RelativeLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.getBonusCardButton;
      TextView getBonusCardButton = rootView.findViewById(id);
      if (getBonusCardButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all seven children were found.
      id = R.id.wave;
      ImageView wave = rootView.findViewById(id);
      if (wave == null) {
        break missingId;
      }

      return new FragmentBonuscardDigitalBinding((CoordinatorLayout) rootView, addCardButton,
          appbar, bonuscardAgbLink, formContainer, getBonusCardButton, toolbar, wave);
    }
    // Resolves the int ID to its resource name, for example the entry wave when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
