/*
 * Registers HelpViewModel with Hilt using two nested Dagger modules. BindsModule, in
 * ViewModelComponent, puts the view model into a class-keyed map of ViewModel. KeyModule, in
 * ActivityRetainedComponent, puts the same class key into a key set.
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
    topLevelClass = HelpViewModel.class
)
public final class HelpViewModel_HiltModules {
  private HelpViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This is abstract, so Dagger forwards the existing HelpViewModel binding into the
     * HiltViewModelMap map as a ViewModel, with no method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HelpViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HelpViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HelpViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
