/*
 * Supplies the key-set entry for S2sTrackingViewModel. One shared factory instance lives in a
 * lazily loaded holder class. Both get() and provide() defer to KeyModule.provide(), so each
 * returns true. get() returns a boxed Boolean because Factory is generic.
 */
package de.taltenex.tracking.s2s;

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
    "KotlinInternalInJava",
    "cast"
})
public final class S2sTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static S2sTrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return S2sTrackingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final S2sTrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new S2sTrackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
