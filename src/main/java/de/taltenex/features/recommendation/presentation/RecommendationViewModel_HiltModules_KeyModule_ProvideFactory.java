/*
 * Exposes KeyModule's provide() as a stateless Boolean factory for RecommendationViewModel's
 * key-set entry. Both get() and provide() end in KeyModule.provide(). create() returns one shared
 * instance instead of allocating a new one on each call.
 */
package de.taltenex.features.recommendation.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RecommendationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecommendationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecommendationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder puts off creating INSTANCE until create() first runs, and class
   * initialisation builds it only once.
   */
  private static final class InstanceHolder {
    static final RecommendationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
