/*
 * Builds PageNavigationRepositoryImpl objects for Dagger from a provider of TaltenexApi. create()
 * wraps that provider in a factory, and each get() takes an api from it and passes it to
 * newInstance(), the only place here that calls the repository constructor.
 */
package de.taltenex.features.page_navigation.data.remote.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PageNavigationRepositoryImpl_Factory implements Factory<PageNavigationRepositoryImpl> {
  private final Provider<TaltenexApi> apiProvider;

  private PageNavigationRepositoryImpl_Factory(Provider<TaltenexApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PageNavigationRepositoryImpl get() {
    // The provider is asked again on every call, and newInstance() always uses new, so two get()
    // calls return two distinct repositories.
    return newInstance(apiProvider.get());
  }

  public static PageNavigationRepositoryImpl_Factory create(Provider<TaltenexApi> apiProvider) {
    return new PageNavigationRepositoryImpl_Factory(apiProvider);
  }

  public static PageNavigationRepositoryImpl newInstance(TaltenexApi api) {
    return new PageNavigationRepositoryImpl(api);
  }
}
