/*
 * Dagger factory for the MaintenanceHandler, which AppModule builds with no dependencies. get
 * calls the static provideMaintenanceHandler, which asks the module and throws if it returns null.
 * With no providers and empty qualifier metadata, only the module instance is needed.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideMaintenanceHandlerFactory implements Factory<MaintenanceHandler> {
  private final AppModule module;

  public AppModule_ProvideMaintenanceHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MaintenanceHandler get() {
    return provideMaintenanceHandler(module);
  }

  public static AppModule_ProvideMaintenanceHandlerFactory create(AppModule module) {
    return new AppModule_ProvideMaintenanceHandlerFactory(module);
  }

  public static MaintenanceHandler provideMaintenanceHandler(AppModule instance) {
    // Each get calls the module again; this class does nothing to reuse results under the
    // Singleton scope.
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceHandler());
  }
}
