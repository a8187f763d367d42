/*
 * Stores the view model's fully qualified class name as the lazy key for the binds entry. The
 * typed field ties that string to the class so code shrinkers keep them consistent.
 */
package de.taltenex.features.core.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PrivacyBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PrivacyBottomSheetViewModel privacyBottomSheetViewModel;

  public static String lazyClassKeyName = "de.taltenex.features.core.presentation.PrivacyBottomSheetViewModel";
}
