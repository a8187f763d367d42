/*
 * Gives KeyModule's key-set entry the same class-name string as the BindsModule key, so both maps
 * use one key; the static field keeps the class.
 */
package de.taltenex.features.promotion_code.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class PromotionCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PromotionCodeViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.promotion_code.presentation.PromotionCodeViewModel";
}
