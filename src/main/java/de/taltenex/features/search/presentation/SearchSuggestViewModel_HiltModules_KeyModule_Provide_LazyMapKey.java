/*
 * Matches the BindsModule key string for SearchSuggestViewModel, so the key-set entry and the
 * binding share one key; the field keeps the class.
 */
package de.taltenex.features.search.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SearchSuggestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SearchSuggestViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.search.presentation.SearchSuggestViewModel";
}
