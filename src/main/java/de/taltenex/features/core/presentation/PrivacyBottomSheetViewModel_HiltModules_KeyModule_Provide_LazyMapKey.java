/*
 * Stores the view model's fully qualified class name as the lazy key for the key-set entry. The
 * typed field links that string to the class for code shrinkers.
 */
package de.taltenex.features.core.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PrivacyBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PrivacyBottomSheetViewModel privacyBottomSheetViewModel;

  public static String lazyClassKeyName = "de.taltenex.features.core.presentation.PrivacyBottomSheetViewModel";
}
