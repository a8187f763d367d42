/*
 * Supplies the AppStateManager from AppModule.provideAppStateManager, which takes no dependencies.
 * get() simply forwards the stored module to the static provide method.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.AppStateManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppStateManagerFactory implements Factory<AppStateManager> {
  private final AppModule module;

  @Override
  public AppStateManager get() {
    return provideAppStateManager(module);
  }

  private AppModule_ProvideAppStateManagerFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideAppStateManagerFactory create(AppModule module) {
    return new AppModule_ProvideAppStateManagerFactory(module);
  }

  /**
   * Each call reaches the module again and nothing is cached here. A null from the module becomes
   * a NullPointerException thrown by checkNotNullFromProvides.
   */
  public static AppStateManager provideAppStateManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppStateManager());
  }
}
