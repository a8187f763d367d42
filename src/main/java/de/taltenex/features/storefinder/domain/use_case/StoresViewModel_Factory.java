/*
 * Creates a StoresViewModel for Dagger on each get call. It pulls a GetStoresUseCase from the
 * stored provider and passes it to the constructor through newInstance.
 */
package de.taltenex.features.storefinder.domain.use_case;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoresViewModel_Factory implements Factory<StoresViewModel> {
  private final Provider<GetStoresUseCase> useCaseProvider;

  private StoresViewModel_Factory(Provider<GetStoresUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public StoresViewModel get() {
    // Nothing is cached, so each call builds a new view model.
    return newInstance(useCaseProvider.get());
  }

  public static StoresViewModel_Factory create(Provider<GetStoresUseCase> useCaseProvider) {
    return new StoresViewModel_Factory(useCaseProvider);
  }

  /**
   * Calls the constructor directly, without a provider.
   */
  public static StoresViewModel newInstance(GetStoresUseCase useCase) {
    return new StoresViewModel(useCase);
  }
}
