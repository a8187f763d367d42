/*
 * Keeps ContactFormViewModel's fully qualified class name as the lazy key for the key-set entry.
 * The typed field ties the string to the class for shrinkers.
 */
package de.taltenex.features.customer.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ContactFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ContactFormViewModel contactFormViewModel;

  public static String lazyClassKeyName = "de.taltenex.features.customer.presentation.ContactFormViewModel";
}
