/*
 * Holds the view model's fully qualified class name as a string key for the key-set entry, plus a
 * field of that class type marked for keeping.
 */
package de.taltenex.view.fragments.bonuscard;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class FamilyCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.view.fragments.bonuscard.FamilyCardViewModel";

  @KeepFieldType
  static FamilyCardViewModel keepFieldType;
}
