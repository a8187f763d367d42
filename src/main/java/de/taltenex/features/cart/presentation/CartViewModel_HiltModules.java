/*
 * Registers CartViewModel with Hilt's view-model lookup through two map entries keyed by the
 * class. KeyModule is installed in the activity-retained component and adds a key-set entry whose
 * true value only marks the class as available. BindsModule is installed in the view-model
 * component and maps the same key to the CartViewModel binding, so the view model is returned as a
 * plain ViewModel.
 */
package de.taltenex.features.cart.presentation;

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
    topLevelClass = CartViewModel.class
)
public final class CartViewModel_HiltModules {
  private CartViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CartViewModel viewModel);
  }
}
