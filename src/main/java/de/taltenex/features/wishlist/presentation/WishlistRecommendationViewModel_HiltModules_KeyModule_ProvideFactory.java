/*
 * Wraps KeyModule.provide as a Dagger factory that returns the wishlist view model's key string.
 * Both get and the static provide return it, and create hands out a single instance.
 */
package de.taltenex.features.wishlist.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WishlistRecommendationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WishlistRecommendationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module makes checkNotNullFromProvides throw, which keeps null out of the key
    // set.
    return Preconditions.checkNotNullFromProvides(WishlistRecommendationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WishlistRecommendationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WishlistRecommendationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
