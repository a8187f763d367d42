/*
 * Holds the view model's fully qualified class name as a string map key, plus a field of the class
 * type marked so that type is kept.
 */
package de.taltenex.view.fragments.bonuscard;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class FamilyCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.view.fragments.bonuscard.FamilyCardViewModel";

  @KeepFieldType
  static FamilyCardViewModel keepFieldType;
}
