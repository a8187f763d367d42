/*
 * Class-name string key for BindsModule's lazy map entry for SearchSuggestViewModel; the static
 * field of that type stops the class from being removed.
 */
package de.taltenex.features.search.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SearchSuggestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SearchSuggestViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.search.presentation.SearchSuggestViewModel";
}
