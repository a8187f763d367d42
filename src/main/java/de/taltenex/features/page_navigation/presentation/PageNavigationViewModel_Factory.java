/*
 * Supplies PageNavigationViewModel objects to Dagger. create() stores a provider of
 * PageNavigationRepository in a factory, and each get() takes one repository from that provider
 * and hands it to newInstance(), which calls the view model constructor.
 */
package de.taltenex.features.page_navigation.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.page_navigation.domain.repository.PageNavigationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PageNavigationViewModel_Factory implements Factory<PageNavigationViewModel> {
  private final Provider<PageNavigationRepository> repositoryProvider;

  private PageNavigationViewModel_Factory(
      Provider<PageNavigationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PageNavigationViewModel get() {
    // Nothing is cached here. Each call does one provider lookup and builds one new view model, so
    // three get() calls give three separate instances.
    return newInstance(repositoryProvider.get());
  }

  public static PageNavigationViewModel_Factory create(
      Provider<PageNavigationRepository> repositoryProvider) {
    return new PageNavigationViewModel_Factory(repositoryProvider);
  }

  public static PageNavigationViewModel newInstance(PageNavigationRepository repository) {
    return new PageNavigationViewModel(repository);
  }
}
