/*
 * Supplies the MaintenanceHandler by asking NetworkModule.provideMaintenanceHandler for it and
 * turning a null result into a NullPointerException. It has no other dependencies, so create needs
 * only the module, and the empty qualifier list means the handler is bound by type alone.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.MaintenanceHandler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideMaintenanceHandlerFactory implements Factory<MaintenanceHandler> {
  private final NetworkModule module;

  private NetworkModule_ProvideMaintenanceHandlerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public MaintenanceHandler get() {
    // Every call reaches the module method again, since the factory stores nothing but the module.
    return provideMaintenanceHandler(module);
  }

  public static NetworkModule_ProvideMaintenanceHandlerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMaintenanceHandlerFactory(module);
  }

  public static MaintenanceHandler provideMaintenanceHandler(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceHandler());
  }
}
