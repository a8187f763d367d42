/*
 * Exposes KeyModule.provide as a stateless Dagger factory. create returns a single shared instance
 * from a lazily loaded holder, and get and provide both forward to KeyModule.provide, which
 * returns true.
 */
package de.taltenex.features.feature_toggle.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The KeySet qualifier keeps this Boolean apart from other Boolean bindings in the graph.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureToggleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building INSTANCE until create is first called; the JVM initialises it once,
   * on first access.
   */
  private static final class InstanceHolder {
    static final FeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureToggleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
