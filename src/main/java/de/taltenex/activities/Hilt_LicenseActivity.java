/*
 * Gives LicenseActivity, built on LibsActivity, its Hilt activity component and field injection.
 * The constructor registers a context-available listener that calls inject(). inject() asks
 * generatedComponent() for the injector, which builds the ActivityComponentManager lazily through
 * componentManager(). onCreate takes the saved-state holder from that same manager, and onDestroy
 * clears it. View models come from the Hilt-wrapped default factory.
 */
package de.taltenex.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

/**
 * Base class for LicenseActivity. It builds the component manager lazily and injects fields once
 * a context is available.
 */
public abstract class Hilt_LicenseActivity extends LibsActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread reading outside the lock sees a manager that was fully built inside
   * it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the injector runs at most once per instance, even if the listener fires
   * again.
   */
  private boolean injected = false;

  /**
   * Stays null unless the application is a Hilt one, which is why onDestroy checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock because another thread may have built the manager between
        // the first check and taking the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolders();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the inherited one, so view models Hilt knows are built by it and all
    // others fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  Hilt_LicenseActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor, so injection waits for the first context-available callback
    // instead of running while the object is still being built.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a nested inject() during injection returns at once.
      injected = true;
      ((LicenseActivity_GeneratedInjector) generatedComponent()).injectLicenseActivity(UnsafeCasts.<LicenseActivity>unsafeCast(this));
    }
  }

  private void initSavedStateHandleHolders() {
    // Without a Hilt application there is no retained component to keep the holder in.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are filled only when the holder reports itself invalid, so a valid holder keeps
      // what it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a Hilt application, and clear() is skipped in that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
