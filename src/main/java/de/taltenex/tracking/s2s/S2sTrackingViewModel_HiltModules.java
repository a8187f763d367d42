/*
 * Registers S2sTrackingViewModel with Hilt's view model lookup in two parts. KeyModule, installed
 * in the activity-retained component, adds the class to a set of known view model keys by mapping
 * it to true. BindsModule, installed in the view model component, maps the same class key to the
 * view model instance, typed as ViewModel.
 */
package de.taltenex.tracking.s2s;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = S2sTrackingViewModel.class
)
public final class S2sTrackingViewModel_HiltModules {
  private S2sTrackingViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(S2sTrackingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks membership in the key set; the class key carries the information.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(S2sTrackingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(S2sTrackingViewModel vm);
  }
}
