/*
 * Binds the fragment_step3 layout, exposing its toolbar, app bar, an image, two text views and one
 * button as final fields on top of a CoordinatorLayout root. Inflating goes through inflate, which
 * always delegates to bind after creating the views. bind resolves the six required children in a
 * set order and gives up at the first absent id, throwing with that id's resource name. So every
 * binding that is returned carries all six views.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.taltenex.R;
import de.taltenex.components.HxButton;

public final class FragmentStep3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final HxButton backToProfile;

  @NonNull
  public final ImageView esWarenkorb;

  @NonNull
  public final TextView listNoteCopy;

  @NonNull
  public final TextView noteHeadline;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStep3Binding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull HxButton backToProfile, @NonNull ImageView esWarenkorb,
      @NonNull TextView listNoteCopy, @NonNull TextView noteHeadline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backToProfile = backToProfile;
    this.esWarenkorb = esWarenkorb;
    this.listNoteCopy = listNoteCopy;
    this.noteHeadline = noteHeadline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false and attachment is done below instead. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labelled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backToProfile;
      HxButton backToProfile = ViewBindings.findChildViewById(rootView, id);
      if (backToProfile == null) {
        break missingId;
      }

      id = R.id.es_warenkorb;
      ImageView esWarenkorb = ViewBindings.findChildViewById(rootView, id);
      if (esWarenkorb == null) {
        break missingId;
      }

      id = R.id.list_note_copy;
      TextView listNoteCopy = ViewBindings.findChildViewById(rootView, id);
      if (listNoteCopy == null) {
        break missingId;
      }

      id = R.id.note_headline;
      TextView noteHeadline = ViewBindings.findChildViewById(rootView, id);
      if (noteHeadline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new FragmentStep3Binding((CoordinatorLayout) rootView, appbar, backToProfile,
          esWarenkorb, listNoteCopy, noteHeadline, toolbar);
    }
    // id is the id that failed, for example R.id.es_warenkorb when appbar and backToProfile were
    // found but that image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
