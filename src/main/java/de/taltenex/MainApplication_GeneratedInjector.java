/*
 * Declares a Hilt entry point installed in the singleton component, through which the application
 * object gets its injected members.
 */
package de.taltenex;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for injection. Do not use.
 */
@OriginatingElement(
    topLevelClass = MainApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MainApplication_GeneratedInjector {
  /**
   * Hilt's generated singleton component implements this method and fills the passed application's
   * injected members.
   */
  void injectMainApplication(MainApplication mainApplication);
}
