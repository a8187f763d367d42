/*
 * Hilt entry point in the application-wide singleton component for injecting AlarmReceiver
 * instances.
 */
package de.taltenex.model.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Hilt dependency injection
 */
@OriginatingElement(
    topLevelClass = AlarmReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AlarmReceiver_GeneratedInjector {
  /**
   * The component fills the injected fields of the given receiver in one call.
   */
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
