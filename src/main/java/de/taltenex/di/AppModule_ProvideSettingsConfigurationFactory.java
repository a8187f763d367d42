/*
 * Provides the SettingsConfiguration that AppModule builds from an application Context. get()
 * fetches the context from its provider on every call and forwards it, with the module, to the
 * static method, which fails with a NullPointerException if the module returns null. Holding a
 * provider rather than a Context means the context is not resolved until get() runs.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.profile.presentation.SettingsConfiguration;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSettingsConfigurationFactory implements Factory<SettingsConfiguration> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public SettingsConfiguration get() {
    return provideSettingsConfiguration(module, contextProvider.get());
  }

  private AppModule_ProvideSettingsConfigurationFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideSettingsConfigurationFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSettingsConfigurationFactory(module, contextProvider);
  }

  public static SettingsConfiguration provideSettingsConfiguration(AppModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsConfiguration(context));
  }
}
