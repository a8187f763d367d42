/*
 * Gives typed access to the ten required child views of the accordion layout. inflate() loads the
 * layout resource and passes its root to bind(). bind() looks up each child by id and either
 * returns a binding holding all of them or throws, naming the first id it could not find. Fields
 * are final and set once, so the binding reflects the view tree as it was at bind time. The root
 * must be a ConstraintLayout because bind() casts it.
 */
package de.taltenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.taltenex.R;

public final class AccordionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Barrier border;

  @NonNull
  public final View clickArea;

  @NonNull
  public final View colorBottom;

  @NonNull
  public final View colorLeft;

  @NonNull
  public final View colorRight;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final View delimiter;

  @NonNull
  public final TextView headline;

  private AccordionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull Barrier border, @NonNull View clickArea, @NonNull View colorBottom,
      @NonNull View colorLeft, @NonNull View colorRight, @NonNull FrameLayout content,
      @NonNull LinearLayout contentHolder, @NonNull View delimiter, @NonNull TextView headline) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.border = border;
    this.clickArea = clickArea;
    this.colorBottom = colorBottom;
    this.colorLeft = colorLeft;
    this.colorRight = colorRight;
    this.content = content;
    this.contentHolder = contentHolder;
    this.delimiter = delimiter;
    this.headline = headline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccordionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccordionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent still supplies LayoutParams for the
    // root, and the result is the inflated root rather than the parent, which is what bind()
    // needs. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.accordion_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccordionLayoutBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the code after the labelled block can report
    // which view was absent.
    int id;
    // Every failed lookup breaks out of this block. The return inside is reached only when all ten
    // views are found, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.border;
      Barrier border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.colorBottom;
      View colorBottom = ViewBindings.findChildViewById(rootView, id);
      if (colorBottom == null) {
        break missingId;
      }

      id = R.id.colorLeft;
      View colorLeft = ViewBindings.findChildViewById(rootView, id);
      if (colorLeft == null) {
        break missingId;
      }

      id = R.id.colorRight;
      View colorRight = ViewBindings.findChildViewById(rootView, id);
      if (colorRight == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, even when
      // all children are present.
      return new AccordionLayoutBinding((ConstraintLayout) rootView, arrow, border, clickArea,
          colorBottom, colorLeft, colorRight, content, contentHolder, delimiter, headline);
    }
    // Converts the numeric id into its full resource name for the message. For example, a missing
    // delimiter view would be reported by its resource name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
