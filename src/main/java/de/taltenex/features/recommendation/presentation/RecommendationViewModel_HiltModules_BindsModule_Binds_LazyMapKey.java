/*
 * Keeps the RecommendationViewModel class name as the string key for BindsModule's lazy map entry;
 * the typed static field stops the class from being stripped.
 */
package de.taltenex.features.recommendation.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RecommendationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static RecommendationViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.recommendation.presentation.RecommendationViewModel";
}
