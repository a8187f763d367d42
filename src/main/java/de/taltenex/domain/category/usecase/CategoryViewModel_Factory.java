/*
 * Builds CategoryViewModel instances for the dependency graph. create stores two providers, and
 * each get call reads a CategoryRepository and a TrackingHelper from them and passes both to
 * newInstance, which calls the constructor directly. Nothing is cached here, so every get returns
 * a new view model.
 */
package de.taltenex.domain.category.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.model.tracking.TrackingHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private CategoryViewModel_Factory(Provider<CategoryRepository> repositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public CategoryViewModel get() {
    // The providers are read only here, at call time, so the factory can exist before its
    // dependencies are ready.
    return newInstance(repositoryProvider.get(), trackingHelperProvider.get());
  }

  public static CategoryViewModel_Factory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new CategoryViewModel_Factory(repositoryProvider, trackingHelperProvider);
  }

  public static CategoryViewModel newInstance(CategoryRepository repository,
      TrackingHelper trackingHelper) {
    return new CategoryViewModel(repository, trackingHelper);
  }
}
