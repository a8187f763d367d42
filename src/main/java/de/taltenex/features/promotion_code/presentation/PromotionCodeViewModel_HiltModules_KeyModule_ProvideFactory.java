/*
 * Supplies the Boolean entry that KeyModule adds to the key set. get() goes through provide(),
 * which forwards to KeyModule.provide(), so both routes return the same value. The factory has no
 * state, so create() hands back one shared instance on every call.
 */
package de.taltenex.features.promotion_code.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromotionCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first reads it, because this holder class is initialised
   * on that first access.
   */
  private static final class InstanceHolder {
    static final PromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
