/*
 * Supplies the CategoryRepository. get() resolves the API provider and passes the result, with the
 * stored module, to the static provideCategoryRepository, which calls the module method and checks
 * its result for null.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;

/**
 * Category repository built from the same unqualified TaltenexApi binding as the other API-backed
 * repositories.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final AppModule module;

  /**
   * Resolved on each get() and not stored, so the factory itself never holds an API instance
   * between calls.
   */
  private final Provider<TaltenexApi> apiProvider;

  @Override
  public CategoryRepository get() {
    return provideCategoryRepository(module, apiProvider.get());
  }

  private AppModule_ProvideCategoryRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideCategoryRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideCategoryRepositoryFactory(module, apiProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so
   * callers of get() never receive a null repository.
   */
  public static CategoryRepository provideCategoryRepository(AppModule instance, TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryRepository(api));
  }
}
