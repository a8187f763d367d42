/*
 * Registers WishlistRecommendationViewModel with Hilt. BindsModule enters the view model into a
 * ViewModel map under its fully qualified class name. KeyModule contributes that same name to a
 * string set.
 */
package de.taltenex.features.wishlist.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WishlistRecommendationViewModel_HiltModules {
  private WishlistRecommendationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.taltenex.features.wishlist.presentation.WishlistRecommendationViewModel")
    public abstract ViewModel binds(WishlistRecommendationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.taltenex.features.wishlist.presentation.WishlistRecommendationViewModel";
    }
  }
}
