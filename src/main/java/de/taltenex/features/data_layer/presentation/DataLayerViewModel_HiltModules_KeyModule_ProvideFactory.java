/*
 * Exposes KeyModule.provide as a stateless Dagger factory. create returns one shared instance held
 * in a lazily loaded nested class, and get and provide both forward to KeyModule.provide, which
 * returns true.
 */
package de.taltenex.features.data_layer.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata ties this Boolean to the HiltViewModelMap.KeySet map rather than to other
 * Boolean bindings.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DataLayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DataLayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DataLayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create is first called; the JVM initialises it once,
   * on first access.
   */
  private static final class InstanceHolder {
    static final DataLayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataLayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
