/*
 * Registers PageNavigationViewModel with Hilt through two nested Dagger modules. BindsModule,
 * installed in ViewModelComponent, supplies the view model itself into a class-keyed map.
 * KeyModule, installed in ActivityRetainedComponent, records the same class key in a key set.
 */
package de.taltenex.features.page_navigation.presentation;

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
    topLevelClass = PageNavigationViewModel.class
)
public final class PageNavigationViewModel_HiltModules {
  private PageNavigationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract binding has no body: Dagger routes the existing PageNavigationViewModel
     * binding into the HiltViewModelMap map as a plain ViewModel, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PageNavigationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PageNavigationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PageNavigationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
