/*
 * Dagger factory for the key-set entry: get returns the boolean from KeyModule.provide, which is
 * always true.
 */
package de.taltenex.view.fragments.bonuscard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FamilyCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance. The JVM initializes the nested holder class on its first access,
   * so the instance is created lazily and only once.
   */
  public static FamilyCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FamilyCardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FamilyCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
