/*
 * Creates SearchSuggestViewModel instances, each built from a search-suggestion repository drawn
 * from the provider that create() captured. The graph calls get() when it asks for the view model.
 * get() hands off to newInstance(), the one place that calls the constructor.
 */
package de.taltenex.features.search.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.search_suggestion.domain.repository.SearchSuggestionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchSuggestViewModel_Factory implements Factory<SearchSuggestViewModel> {
  /**
   * The provider is kept and read on every get(); whether view models reuse a repository depends
   * on how that provider is scoped.
   */
  private final Provider<SearchSuggestionRepository> searchSuggestionRepositoryProvider;

  @Override
  public SearchSuggestViewModel get() {
    return newInstance(searchSuggestionRepositoryProvider.get());
  }

  private SearchSuggestViewModel_Factory(
      Provider<SearchSuggestionRepository> searchSuggestionRepositoryProvider) {
    this.searchSuggestionRepositoryProvider = searchSuggestionRepositoryProvider;
  }

  public static SearchSuggestViewModel_Factory create(
      Provider<SearchSuggestionRepository> searchSuggestionRepositoryProvider) {
    return new SearchSuggestViewModel_Factory(searchSuggestionRepositoryProvider);
  }

  public static SearchSuggestViewModel newInstance(
      SearchSuggestionRepository searchSuggestionRepository) {
    return new SearchSuggestViewModel(searchSuggestionRepository);
  }
}
