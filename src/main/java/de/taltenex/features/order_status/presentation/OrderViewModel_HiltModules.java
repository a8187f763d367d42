/*
 * Lets Hilt's view model factory build OrderViewModel: the key module, in the activity-retained
 * scope, lists the class among the Hilt view models, and the binds module, in the view model
 * scope, maps the same lazy class key to the instance. A mismatched key would leave one entry
 * without the other.
 */
package de.taltenex.features.order_status.presentation;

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

/**
 * Groups the two modules that let Hilt create OrderViewModel by its class key.
 */
@OriginatingElement(
    topLevelClass = OrderViewModel.class
)
public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(OrderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a marker; the key carries the registration.
      return true;
    }

    private KeyModule() {
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Maps the class key to the concrete OrderViewModel inside ViewModelComponent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OrderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderViewModel vm);

    private BindsModule() {
    }
  }
}
