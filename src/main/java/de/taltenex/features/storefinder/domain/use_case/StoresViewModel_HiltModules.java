/*
 * Registers StoresViewModel with Hilt through two Dagger modules. BindsModule, in the ViewModel
 * component, maps the view model's class key to the view model as a ViewModel. KeyModule, in the
 * activity-retained component, adds that class key to a key-set map with a true value.
 */
package de.taltenex.features.storefinder.domain.use_case;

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
    topLevelClass = StoresViewModel.class
)
public final class StoresViewModel_HiltModules {
  private StoresViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only casts the injected view model to ViewModel; its own factory constructs it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StoresViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // True is only the map value; the class key identifies the entry.
      return true;
    }
  }
}
