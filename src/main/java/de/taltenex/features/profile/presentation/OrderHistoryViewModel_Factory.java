/*
 * Builds OrderHistoryViewModel instances for Dagger from a single API provider. create stores the
 * provider, and each get call resolves it and passes the result to newInstance. Nothing is cached
 * here, so every get returns a new view model.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderHistoryViewModel_Factory implements Factory<OrderHistoryViewModel> {
  /**
   * Resolved on every get call rather than once at construction.
   */
  private final Provider<TaltenexApi> taltenexApiProvider;

  private OrderHistoryViewModel_Factory(Provider<TaltenexApi> taltenexApiProvider) {
    this.taltenexApiProvider = taltenexApiProvider;
  }

  @Override
  public OrderHistoryViewModel get() {
    // If the provider throws, no view model is built and the exception reaches the caller.
    return newInstance(taltenexApiProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static OrderHistoryViewModel_Factory create(Provider<TaltenexApi> taltenexApiProvider) {
    return new OrderHistoryViewModel_Factory(taltenexApiProvider);
  }

  /**
   * Takes an already resolved TaltenexApi instead of a provider and skips the lookup.
   */
  public static OrderHistoryViewModel newInstance(TaltenexApi taltenexApi) {
    return new OrderHistoryViewModel(taltenexApi);
  }
}
