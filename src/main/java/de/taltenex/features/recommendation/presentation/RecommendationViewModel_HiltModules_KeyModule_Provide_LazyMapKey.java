/*
 * String key for KeyModule's key-set entry; it equals the BindsModule key, so both refer to
 * RecommendationViewModel. The static field keeps that class.
 */
package de.taltenex.features.recommendation.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RecommendationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RecommendationViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.recommendation.presentation.RecommendationViewModel";
}
