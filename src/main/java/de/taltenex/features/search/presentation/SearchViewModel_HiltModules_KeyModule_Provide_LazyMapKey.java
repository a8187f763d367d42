/*
 * The same class-name key, used for KeyModule's key-set entry so it matches the binding key; the
 * typed field keeps SearchViewModel present.
 */
package de.taltenex.features.search.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.search.presentation.SearchViewModel";
}
