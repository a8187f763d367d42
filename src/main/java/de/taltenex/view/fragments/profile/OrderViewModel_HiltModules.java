/*
 * Registers OrderViewModel with Hilt's view model lookup. BindsModule adds it to a ViewModel map
 * under its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package de.taltenex.view.fragments.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.taltenex.view.fragments.profile.OrderViewModel")
    public abstract ViewModel binds(OrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule so the set entry and the map key name
      // the same class.
      return "de.taltenex.view.fragments.profile.OrderViewModel";
    }
  }
}
