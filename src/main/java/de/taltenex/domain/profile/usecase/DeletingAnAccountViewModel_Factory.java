/*
 * Builds DeletingAnAccountViewModel instances for Dagger. get draws one API instance from each of
 * two providers and passes both to newInstance, which calls the constructor. Both providers have
 * the same type, so the compiler cannot catch the arguments being swapped.
 */
package de.taltenex.domain.profile.usecase;

import dagger.internal.Factory;

import de.taltenex.data.remote.TaltenexApi;

import javax.inject.Provider;

public final class DeletingAnAccountViewModel_Factory implements Factory<DeletingAnAccountViewModel> {
  private final Provider<TaltenexApi> legacyRestApiProvider;

  private final Provider<TaltenexApi> taltenexApiProvider;

  public DeletingAnAccountViewModel_Factory(Provider<TaltenexApi> legacyRestApiProvider,
      Provider<TaltenexApi> taltenexApiProvider) {
    // The legacy provider must stay first, matching the constructor's parameter order.
    this.legacyRestApiProvider = legacyRestApiProvider;
    this.taltenexApiProvider = taltenexApiProvider;
  }

  @Override
  public DeletingAnAccountViewModel get() {
    // Both providers are asked again on every call, so whether instances are shared depends only
    // on how they are scoped.
    return newInstance(legacyRestApiProvider.get(), taltenexApiProvider.get());
  }

  public static DeletingAnAccountViewModel_Factory create(
      Provider<TaltenexApi> legacyRestApiProvider, Provider<TaltenexApi> taltenexApiProvider) {
    return new DeletingAnAccountViewModel_Factory(legacyRestApiProvider, taltenexApiProvider);
  }

  public static DeletingAnAccountViewModel newInstance(TaltenexApi legacyRestApi,
      TaltenexApi taltenexApi) {
    return new DeletingAnAccountViewModel(legacyRestApi, taltenexApi);
  }
}
