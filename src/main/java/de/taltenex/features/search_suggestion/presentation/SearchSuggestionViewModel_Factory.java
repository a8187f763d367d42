/*
 * Builds SearchSuggestionViewModel instances for Dagger. create wraps a repository provider in a
 * factory. Each get call then pulls a repository from that provider and hands it to newInstance,
 * which runs the constructor. Nothing is cached here, so every get returns a new view model.
 */
package de.taltenex.features.search_suggestion.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.search_suggestion.domain.repository.SearchSuggestionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchSuggestionViewModel_Factory implements Factory<SearchSuggestionViewModel> {
  private final Provider<SearchSuggestionRepository> searchSuggestionRepositoryProvider;

  private SearchSuggestionViewModel_Factory(
      Provider<SearchSuggestionRepository> searchSuggestionRepositoryProvider) {
    this.searchSuggestionRepositoryProvider = searchSuggestionRepositoryProvider;
  }

  @Override
  public SearchSuggestionViewModel get() {
    // The provider is called on every request, so the repository binding's own scope decides
    // whether view models share one repository.
    return newInstance(searchSuggestionRepositoryProvider.get());
  }

  public static SearchSuggestionViewModel_Factory create(
      Provider<SearchSuggestionRepository> searchSuggestionRepositoryProvider) {
    return new SearchSuggestionViewModel_Factory(searchSuggestionRepositoryProvider);
  }

  public static SearchSuggestionViewModel newInstance(
      SearchSuggestionRepository searchSuggestionRepository) {
    return new SearchSuggestionViewModel(searchSuggestionRepository);
  }
}
