/*
 * Binds fragment_bonuscard_switch, a layout with two HxButtons, cardAdd and cardCreate, alongside
 * an app bar, a toolbar, a form container, a text view and an image. inflate creates the tree, and
 * bind resolves the seven required children into a new instance. Lookups stop at the first absent
 * view, which is then named in a NullPointerException.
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

/**
 * All view references are final once created, so binding a new tree means calling bind or inflate
 * again.
 */
public final class FragmentBonuscardSwitchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The field names are camelCase forms of the card_add and card_create layout IDs.
   */
  @NonNull
  public final HxButton cardAdd;

  @NonNull
  public final HxButton cardCreate;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final TextView getBonusCardButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView wave;

  private FragmentBonuscardSwitchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull HxButton cardAdd, @NonNull HxButton cardCreate,
      @NonNull RelativeLayout formContainer, @NonNull TextView getBonusCardButton,
      @NonNull Toolbar toolbar, @NonNull ImageView wave) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardAdd = cardAdd;
    this.cardCreate = cardCreate;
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
  public static FragmentBonuscardSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonuscardSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so this call returns the layout root; attaching it to parent afterward
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bonuscard_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonuscardSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break jumps past the return inside the block to the error code below it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // If card_add is missing but appbar is present, the checks end here and card_create is never
      // looked up.
      id = R.id.card_add;
      HxButton cardAdd = rootView.findViewById(id);
      if (cardAdd == null) {
        break missingId;
      }

      id = R.id.card_create;
      HxButton cardCreate = rootView.findViewById(id);
      if (cardCreate == null) {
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

      id = R.id.wave;
      ImageView wave = rootView.findViewById(id);
      if (wave == null) {
        break missingId;
      }

      // Casts the root again for the private constructor; a root that is not a CoordinatorLayout
      // throws a ClassCastException here.
      return new FragmentBonuscardSwitchBinding((CoordinatorLayout) rootView, appbar, cardAdd,
          cardCreate, formContainer, getBonusCardButton, toolbar, wave);
    }
    // getResourceName gives the full name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
