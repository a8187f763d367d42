/*
 * Creates a StoreDetailViewModel for Dagger each time get is called. It pulls a StoreRepository
 * from the stored provider and passes it to the constructor through newInstance.
 */
package de.taltenex.features.storefinder.domain.use_case;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.storefinder.domain.repository.StoreRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreDetailViewModel_Factory implements Factory<StoreDetailViewModel> {
  private final Provider<StoreRepository> repositoryProvider;

  private StoreDetailViewModel_Factory(Provider<StoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreDetailViewModel get() {
    // No instance is kept, so two calls yield two separate view models.
    return newInstance(repositoryProvider.get());
  }

  public static StoreDetailViewModel_Factory create(Provider<StoreRepository> repositoryProvider) {
    return new StoreDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * This skips the provider and only calls the constructor; get routes through here.
   */
  public static StoreDetailViewModel newInstance(StoreRepository repository) {
    return new StoreDetailViewModel(repository);
  }
}
