/*
 * Holds Add2CartViewModel's qualified name as the lazy class key for KeyModule's map entry; the
 * typed field ties that string to the class.
 */
package de.taltenex.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class Add2CartViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static Add2CartViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.view.Add2CartViewModel";
}
