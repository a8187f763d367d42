/*
 * Holds the TrackingViewModel class name as text for the KeyModule key-set key. The typed field
 * links that text to the actual class.
 */
package de.taltenex.features.tracking.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.tracking.presentation.TrackingViewModel";

  @KeepFieldType
  static TrackingViewModel keepFieldType;
}
