/*
 * Holds the class name behind the KeyModule lazy map key. The typed field lets a code shrinker
 * keep that string matching LegalViewModel.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LegalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.LegalViewModel";

  @KeepFieldType
  static LegalViewModel keepFieldType;
}
