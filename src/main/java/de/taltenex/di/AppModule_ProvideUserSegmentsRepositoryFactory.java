/*
 * Supplies the UserSegmentsRepository that AppModule creates from an api client held in
 * apiProvider. get() resolves that client and routes it through the static
 * provideUserSegmentsRepository, which calls the module and throws if the result is null. The
 * factory keeps no repository, so every get() reaches the module.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.tracking.data.remote.CommandersActApi;
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository;

/**
 * Unlike the neighbouring repositories, this one takes CommandersActApi instead of TaltenexApi.
 * No qualifier is involved on either side.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideUserSegmentsRepositoryFactory implements Factory<UserSegmentsRepository> {
  private final AppModule module;

  /**
   * Held as a provider so the api client is looked up only when get() runs, not when the factory
   * is created.
   */
  private final Provider<CommandersActApi> apiProvider;

  @Override
  public UserSegmentsRepository get() {
    return provideUserSegmentsRepository(module, apiProvider.get());
  }

  private AppModule_ProvideUserSegmentsRepositoryFactory(AppModule module,
      Provider<CommandersActApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideUserSegmentsRepositoryFactory create(AppModule module,
      Provider<CommandersActApi> apiProvider) {
    return new AppModule_ProvideUserSegmentsRepositoryFactory(module, apiProvider);
  }

  public static UserSegmentsRepository provideUserSegmentsRepository(AppModule module,
      CommandersActApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideUserSegmentsRepository(api));
  }
}
