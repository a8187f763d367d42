/*
 * Supplies the Boolean that KeyModule contributes to the Hilt view model key set by delegating to
 * KeyModule.provide, which returns true. The factory holds no state, so create returns one shared
 * instance.
 */
package de.taltenex.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class Add2CartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Add2CartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Add2CartViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first call to create, when the JVM initializes this holder class, which gives
     * thread-safe lazy construction.
     */
    static final Add2CartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Add2CartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
