/*
 * Holds the string key for KeyModule's lazy class-key binding; the typed field keeps
 * DataLayerViewModel referenced, so the named class is retained.
 */
package de.taltenex.features.data_layer.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class DataLayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.data_layer.presentation.DataLayerViewModel";

  @KeepFieldType
  static DataLayerViewModel dataLayerViewModel;
}
