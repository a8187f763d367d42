/*
 * Binds the add-bonus-card layout: inflate turns fragment_bonuscard_add into a view tree, and bind
 * resolves eight required children before the private constructor stores them. These include the
 * card number input, the scan and add buttons and two text views. Each reference is looked up once
 * here, so screen code reads fields rather than calling findViewById repeatedly. A missing view
 * stops construction with a NullPointerException naming that view.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import de.taltenex.components.HxInputText;

/**
 * Instances are created only through bind, reached directly or via inflate, because the
 * constructor is private.
 */
public final class FragmentBonuscardAddBinding implements ViewBinding {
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
  public final HxInputText inputBonuscard;

  @NonNull
  public final HxButton scanButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBonuscardAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HxButton addCardButton, @NonNull AppBarLayout appbar,
      @NonNull TextView bonuscardAgbLink, @NonNull RelativeLayout formContainer,
      @NonNull TextView getBonusCardButton, @NonNull HxInputText inputBonuscard,
      @NonNull HxButton scanButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.appbar = appbar;
    this.bonuscardAgbLink = bonuscardAgbLink;
    this.formContainer = formContainer;
    this.getBonusCardButton = getBonusCardButton;
    this.inputBonuscard = inputBonuscard;
    this.scanButton = scanButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout that bind received, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonuscardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonuscardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call does not attach the root; when attachToParent is set, the root is added to parent
    // afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bonuscard_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonuscardAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, skipping
    // the remaining lookups and the constructor call.
    missingId: {
      // Lookups run in the order of the constructor's parameters, and that order decides which ID
      // is reported when several views are missing: if both scanButton and toolbar are absent,
      // only scanButton is named.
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

      id = R.id.inputBonuscard;
      HxInputText inputBonuscard = rootView.findViewById(id);
      if (inputBonuscard == null) {
        break missingId;
      }

      id = R.id.scanButton;
      HxButton scanButton = rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a CoordinatorLayout; otherwise a
      // ClassCastException is thrown here, after all lookups have passed.
      return new FragmentBonuscardAddBinding((CoordinatorLayout) rootView, addCardButton, appbar,
          bonuscardAgbLink, formContainer, getBonusCardButton, inputBonuscard, scanButton, toolbar);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
