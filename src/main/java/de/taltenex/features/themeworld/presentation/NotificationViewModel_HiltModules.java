/*
 * Registers NotificationViewModel with Hilt through two Dagger modules keyed by the same class.
 * BindsModule, in ViewModelComponent, binds the injected view model into the
 * HiltViewModelMap-qualified map of ViewModel values. KeyModule, in ActivityRetainedComponent,
 * adds a true entry under that key to the HiltViewModelMap.KeySet map, which marks the class as
 * one Hilt can build.
 */
package de.taltenex.features.themeworld.presentation;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@OriginatingElement(
    topLevelClass = NotificationViewModel.class
)
public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the entry's key matters in the key-set map.
      return true;
    }
  }
}
