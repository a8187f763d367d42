/*
 * Supplies the constant true that marks PrivacyBottomSheetViewModel as a known view model key. The
 * factory holds no state, so create returns one shared instance kept in a nested holder class,
 * which the JVM initializes on first access. Both get and provide delegate to KeyModule.provide.
 */
package de.taltenex.features.core.presentation;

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
public final class PrivacyBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivacyBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivacyBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PrivacyBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
