/*
 * Supplies the constant true that lists ContactFormViewModel in the view model key set. The
 * factory is stateless, so create returns a single shared instance from a holder class that the
 * JVM initializes on first access. Both get and provide delegate to KeyModule.provide.
 */
package de.taltenex.features.customer.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ContactFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
