/*
 * Supplies the DeeplinkFinder from a DeeplinkRepository. get() resolves the repository provider
 * and hands it, with the stored AppModule, to the static provideDeeplinkFinder, which calls the
 * module and rejects null.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.deeplink.domain.DeeplinkFinder;
import de.taltenex.features.deeplink.domain.repository.DeeplinkRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideDeeplinkFinderFactory implements Factory<DeeplinkFinder> {
  private final AppModule module;

  /**
   * Held as a provider, so the repository is resolved on each get() and not when the factory is
   * built.
   */
  private final Provider<DeeplinkRepository> deeplinkRepositoryProvider;

  @Override
  public DeeplinkFinder get() {
    return provideDeeplinkFinder(module, deeplinkRepositoryProvider.get());
  }

  private AppModule_ProvideDeeplinkFinderFactory(AppModule module,
      Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    this.module = module;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
  }

  public static AppModule_ProvideDeeplinkFinderFactory create(AppModule module,
      Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    return new AppModule_ProvideDeeplinkFinderFactory(module, deeplinkRepositoryProvider);
  }

  /**
   * Takes the repository already resolved. checkNotNullFromProvides throws a NullPointerException
   * if the module returns no finder.
   */
  public static DeeplinkFinder provideDeeplinkFinder(AppModule instance,
      DeeplinkRepository deeplinkRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkFinder(deeplinkRepository));
  }
}
