/*
 * Lets a dialog fragment take part in Hilt injection. On attach, through either overload, it
 * builds the wrapped component context once and then injects fields once. getContext and the
 * layout inflater both hand out wrappers that lead back to this fragment's component. That
 * component comes from a manager created lazily on first use and shared with the view model
 * factory.
 */
package de.taltenex.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for FilterDialogFragment. The fragment's context is wrapped so that views inflated from it can
 * reach the fragment's component, and fields are injected when the fragment attaches.
 */
public abstract class Hilt_FilterDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until attach or getContext first needs it, and is reused afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Captured with the wrapper; when true, getContext returns the wrapper even after the fragment
   * lost its host context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the check outside the lock in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FilterDialogFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to another activity is rejected, since the cached wrapper still points at the
    // first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Must use super.getContext: this class's getContext returns the wrapper or would call back
      // here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context, so none is wrapped for it.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps a fresh inflater each time so views inflated in the dialog can reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the common path reads the volatile field without locking, and the
    // recheck under the lock stops a second manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Marked before injection, so a later onAttach call does not inject a second time.
      injected = true;
      ((FilterDialogFragment_GeneratedInjector) generatedComponent()).injectFilterDialogFragment(UnsafeCasts.<FilterDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This fragment and the superclass factory are both passed to Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
