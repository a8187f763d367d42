/*
 * Wraps KeyModule.provide as a Dagger Boolean factory tagged with the key-set qualifier. The
 * factory holds no state, so create always returns the one shared instance kept in InstanceHolder.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProfileDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide into a Boolean.
    return provide();
  }

  public static ProfileDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first use by create, and JVM class initialisation
   * guarantees the instance is built once.
   */
  private static final class InstanceHolder {
    static final ProfileDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
