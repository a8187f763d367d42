/*
 * AppWidgetProvider base that injects its fields once, on the first broadcast, before the normal
 * widget dispatch. The volatile flag lets later calls skip the lock, and the second check inside
 * the lock stops two concurrent broadcasts from injecting twice. onReceive injects before calling
 * super, so the widget callbacks see the fields already set.
 */
package de.taltenex.view.views;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BonusCardWidget extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((BonusCardWidget_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBonusCardWidget(UnsafeCasts.unsafeCast(this));
          // Set only after injection returns, so if injection throws the flag stays false and the
          // next broadcast tries again.
          injected = true;
        }
      }
    }
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }
}
