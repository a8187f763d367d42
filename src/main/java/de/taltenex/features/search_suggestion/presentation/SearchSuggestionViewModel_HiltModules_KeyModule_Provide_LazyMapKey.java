/*
 * Holds the class-name string behind the lazy map key of the KeyModule entry.
 */
package de.taltenex.features.search_suggestion.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SearchSuggestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.search_suggestion.presentation.SearchSuggestionViewModel";

  /**
   * The field's declared type ties the key string to the view model class.
   */
  @KeepFieldType
  static SearchSuggestionViewModel keepFieldType;
}
