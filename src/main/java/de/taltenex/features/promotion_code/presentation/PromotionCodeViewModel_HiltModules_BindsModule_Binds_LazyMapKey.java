/*
 * Supplies the lazy map key for BindsModule's binding as the view model's class-name string; the
 * kept static field stops shrinking from removing that class.
 */
package de.taltenex.features.promotion_code.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class PromotionCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PromotionCodeViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.promotion_code.presentation.PromotionCodeViewModel";
}
