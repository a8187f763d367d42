/*
 * Exposes KeyModule.provide as a Dagger factory that returns the view model's key string. create
 * always returns one shared instance, which is held lazily by InstanceHolder.
 */
package de.taltenex.domain.profile.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeletingAnAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeletingAnAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so a null key never reaches the
    // set.
    return Preconditions.checkNotNullFromProvides(DeletingAnAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeletingAnAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeletingAnAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
