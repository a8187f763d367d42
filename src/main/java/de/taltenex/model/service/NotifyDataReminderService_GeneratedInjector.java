/*
 * Hilt entry point in the per-service component; Hilt_NotifyDataReminderService casts the result
 * of generatedComponent() to this type to inject itself.
 */
package de.taltenex.model.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Hilt dependency injection
 */
@OriginatingElement(
    topLevelClass = NotifyDataReminderService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface NotifyDataReminderService_GeneratedInjector {
  /**
   * Fills the injected fields of the given service.
   */
  void injectNotifyDataReminderService(NotifyDataReminderService notifyDataReminderService);
}
