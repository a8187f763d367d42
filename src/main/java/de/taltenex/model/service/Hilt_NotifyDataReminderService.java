/*
 * Base service that lazily builds a single Hilt service component manager. It uses that component
 * to inject NotifyDataReminderService fields once, from onCreate, before the superclass setup
 * runs.
 */
package de.taltenex.model.service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotifyDataReminderService extends BaseReminderService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets this unlocked check see a fully built
    // manager, and the second check under the lock keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag turns every call after the first into a no-op.
    if (!injected) {
      injected = true;
      ((NotifyDataReminderService_GeneratedInjector) generatedComponent()).injectNotifyDataReminderService(UnsafeCasts.<NotifyDataReminderService>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means the fields are already set when the superclass's onCreate runs.
    inject();
    super.onCreate();
  }
}
