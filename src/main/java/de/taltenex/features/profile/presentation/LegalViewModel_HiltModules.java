/*
 * Registers LegalViewModel with Hilt using two nested Dagger modules. BindsModule, in
 * ViewModelComponent, maps the view model by class into a ViewModel map. KeyModule, in
 * ActivityRetainedComponent, adds the same class key to a key set.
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
    topLevelClass = LegalViewModel.class
)
public final class LegalViewModel_HiltModules {
  private LegalViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * With no body, this binding lets Dagger expose the existing LegalViewModel binding as a
     * ViewModel entry under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LegalViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LegalViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LegalViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
