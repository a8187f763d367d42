/*
 * Lets a WebView subclass get its dependencies from a Hilt view component. componentManager()
 * builds a ViewComponentManager bound to this view on first use. generatedComponent() asks that
 * manager for the component. inject() casts the component to the injector interface and passes
 * this view in, so the view's fields get filled. Injection is skipped in layout editor previews
 * (isInEditMode), and the injected flag limits it to one run per instance.
 */
package de.taltenex.model.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for TaltenexWebView. Every constructor runs injection right after the WebView super
 * call. Injected fields are therefore unset while the WebView constructor itself runs.
 */
public abstract class Hilt_TaltenexWebView extends WebView implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs; after that the same manager is returned for the rest
   * of the view's life.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_TaltenexWebView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply a different manager; componentManager() calls it only
   * while its field is still null.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  Hilt_TaltenexWebView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_TaltenexWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_TaltenexWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      boolean privateBrowsing) {
    super(context, attrs, defStyleAttr, privateBrowsing);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(21)
  Hilt_TaltenexWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  protected void inject() {
    // A second call does nothing, so fields keep the values from the first injection.
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection cannot inject a second
      // time.
      injected = true;
      ((TaltenexWebView_GeneratedInjector) generatedComponent()).injectTaltenexWebView(UnsafeCasts.<TaltenexWebView>unsafeCast(this));
    }
  }
}
