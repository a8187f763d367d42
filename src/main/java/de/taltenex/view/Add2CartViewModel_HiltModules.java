/*
 * Registers Add2CartViewModel with Hilt's view model lookup through two nested modules. KeyModule,
 * in the activity-retained component, adds the class to the key set of Hilt view models.
 * BindsModule, in the view model component, maps the same class key to the instance as a
 * ViewModel.
 */
package de.taltenex.view;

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
    topLevelClass = Add2CartViewModel.class
)
public final class Add2CartViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two modules.
   */
  private Add2CartViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(Add2CartViewModel.class)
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
    @LazyClassKey(Add2CartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(Add2CartViewModel vm);
  }
}
