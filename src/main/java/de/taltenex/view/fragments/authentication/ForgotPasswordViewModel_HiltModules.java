/*
 * Registers ForgotPasswordViewModel twice: BindsModule puts it into a ViewModel map keyed by its
 * class-name string, and KeyModule adds that same string to a string set. Both literals must stay
 * identical so that a key from the set matches its map entry.
 */
package de.taltenex.view.fragments.authentication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.taltenex.view.fragments.authentication.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.taltenex.view.fragments.authentication.ForgotPasswordViewModel";
    }
  }
}
