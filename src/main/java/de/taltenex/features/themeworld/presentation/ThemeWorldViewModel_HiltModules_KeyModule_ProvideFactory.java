/*
 * Supplies the Boolean for KeyModule's map entry by delegating to KeyModule.provide, so the result
 * is always true. The factory holds no state, so create returns one shared instance.
 */
package de.taltenex.features.themeworld.presentation;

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
public final class ThemeWorldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThemeWorldViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThemeWorldViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the JVM builds this single instance when create first accesses
     * InstanceHolder, and class initialisation makes that thread-safe with no explicit locks.
     */
    static final ThemeWorldViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThemeWorldViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
