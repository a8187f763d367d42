/*
 * Builds SearchViewModel from a search repository. create() stores the provider. get() draws a
 * repository from it each time and hands it to newInstance(), which calls the constructor and also
 * serves callers that already hold a repository.
 */
package de.taltenex.features.search.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.search.domain.repository.SearchRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Read again on each get(), so whether repositories are shared follows the provider's scope.
   */
  private final Provider<SearchRepository> repositoryProvider;

  @Override
  public SearchViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  private SearchViewModel_Factory(Provider<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SearchViewModel_Factory create(Provider<SearchRepository> repositoryProvider) {
    return new SearchViewModel_Factory(repositoryProvider);
  }

  public static SearchViewModel newInstance(SearchRepository repository) {
    return new SearchViewModel(repository);
  }
}
