/*
 * Registers DeletingAnAccountViewModel with Hilt. BindsModule puts it into a ViewModel map keyed
 * by its fully qualified class name. KeyModule adds that same name to a set of strings.
 */
package de.taltenex.domain.profile.usecase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeletingAnAccountViewModel_HiltModules {
  private DeletingAnAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.taltenex.domain.profile.usecase.DeletingAnAccountViewModel")
    public abstract ViewModel binds(DeletingAnAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.taltenex.domain.profile.usecase.DeletingAnAccountViewModel";
    }
  }
}
