/*
 * Holds the class key of the KeyModule map entry as a fully qualified name string. The typed field
 * marked @KeepFieldType keeps TestCenterViewModel referenced alongside that name.
 */
package de.taltenex.features.testcenter.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TestCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.testcenter.presentation.TestCenterViewModel";

  @KeepFieldType
  static TestCenterViewModel keepFieldType;
}
