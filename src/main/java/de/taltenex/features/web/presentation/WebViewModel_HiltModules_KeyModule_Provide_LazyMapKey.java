/*
 * Holds the WebViewModel class name as text for the KeyModule key-set key. The typed field ties
 * that text to the actual class.
 */
package de.taltenex.features.web.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WebViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.web.presentation.WebViewModel";

  @KeepFieldType
  static WebViewModel keepFieldType;
}
