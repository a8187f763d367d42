/*
 * Supplies the value true for TrackingViewModel's key-set entry. create returns one shared
 * instance kept in a holder class, and get boxes the result of provide. provide delegates to
 * KeyModule.provide. The factory has no fields, so one instance serves all callers.
 */
package de.taltenex.features.tracking.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrackingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access in create, so INSTANCE is built once.
   */
  private static final class InstanceHolder {
    static final TrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
