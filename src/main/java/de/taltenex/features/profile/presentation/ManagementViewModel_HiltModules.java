/*
 * Registers ManagementViewModel with Hilt through two nested Dagger modules. BindsModule, in
 * ViewModelComponent, supplies the view model into a class-keyed map of ViewModel. KeyModule, in
 * ActivityRetainedComponent, enters the same class key into a key set.
 */
package de.taltenex.features.profile.presentation;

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
    topLevelClass = ManagementViewModel.class
)
public final class ManagementViewModel_HiltModules {
  private ManagementViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManagementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManagementViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Every call returns the constant true. What sets this entry apart is its LazyClassKey for
     * ManagementViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ManagementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
