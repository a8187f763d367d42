/*
 * Holds the string key for KeyModule's lazy class-key binding; the typed field keeps
 * FeatureToggleViewModel referenced, so the class named by the string is retained.
 */
package de.taltenex.features.feature_toggle.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class FeatureToggleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel";

  @KeepFieldType
  static FeatureToggleViewModel featureToggleViewModel;
}
