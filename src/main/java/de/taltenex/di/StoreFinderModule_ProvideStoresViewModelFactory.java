/*
 * Hands the StoresViewModel binding to the dependency graph: a GetStoresUseCase is pulled from its
 * provider and given to StoreFinderModule.provideStoresViewModel. The binding carries singleton
 * scope metadata, but this factory itself calls into the module again each time get() runs.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.storefinder.domain.use_case.GetStoresUseCase;
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StoreFinderModule_ProvideStoresViewModelFactory implements Factory<StoresViewModel> {
  private final StoreFinderModule module;

  private final Provider<GetStoresUseCase> useCaseProvider;

  public StoreFinderModule_ProvideStoresViewModelFactory(StoreFinderModule module,
      Provider<GetStoresUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public StoresViewModel get() {
    // Resolves the use case first, then builds the view model from it.
    return provideStoresViewModel(module, useCaseProvider.get());
  }

  public static StoreFinderModule_ProvideStoresViewModelFactory create(StoreFinderModule module,
      Provider<GetStoresUseCase> useCaseProvider) {
    return new StoreFinderModule_ProvideStoresViewModelFactory(module, useCaseProvider);
  }

  public static StoresViewModel provideStoresViewModel(StoreFinderModule instance,
      GetStoresUseCase useCase) {
    // Ensures the module never passes on null, because a null return throws.
    return Preconditions.checkNotNullFromProvides(instance.provideStoresViewModel(useCase));
  }
}
