/*
 * Registers PromotionCodeViewModel with Hilt's view model lookup through two map entries that use
 * the same LazyClassKey. BindsModule, installed in the view model component, puts the injected
 * instance into the map qualified by HiltViewModelMap. KeyModule, installed in the
 * activity-retained component, adds the same class key to the KeySet map. The private constructors
 * stop the holder class and the modules from being instantiated.
 */
package de.taltenex.features.promotion_code.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PromotionCodeViewModel.class
)
public final class PromotionCodeViewModel_HiltModules {
  private PromotionCodeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PromotionCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PromotionCodeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PromotionCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters in the key set; true is simply the value stored against
      // it.
      return true;
    }
  }
}
