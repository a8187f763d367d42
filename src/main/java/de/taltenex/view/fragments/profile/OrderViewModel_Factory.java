/*
 * Creates OrderViewModel instances for Dagger: get() asks the stored provider for an TaltenexApi
 * each time it is called and passes it to newInstance, which calls the constructor directly.
 */
package de.taltenex.view.fragments.profile;

import dagger.internal.Factory;

import de.taltenex.data.remote.TaltenexApi;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<TaltenexApi> taltenexApiProvider;

  public OrderViewModel_Factory(Provider<TaltenexApi> taltenexApiProvider) {
    this.taltenexApiProvider = taltenexApiProvider;
  }

  @Override
  public OrderViewModel get() {
    // The provider is queried on every call, so each view model gets whatever TaltenexApi the
    // provider yields at that moment.
    return newInstance(taltenexApiProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<TaltenexApi> taltenexApiProvider) {
    return new OrderViewModel_Factory(taltenexApiProvider);
  }

  public static OrderViewModel newInstance(TaltenexApi taltenexApi) {
    return new OrderViewModel(taltenexApi);
  }
}
