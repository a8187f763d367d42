/*
 * Registers AccountDeletionViewModel with Hilt in two places. BindsModule, in the ViewModel
 * component, maps the class key to the built instance in HiltViewModelMap. KeyModule, in the
 * activity-retained component, adds that key to the set Hilt uses to recognise injectable view
 * models.
 */
package de.taltenex.features.account.presentation;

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
    topLevelClass = AccountDeletionViewModel.class
)
public final class AccountDeletionViewModel_HiltModules {
  private AccountDeletionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountDeletionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountDeletionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountDeletionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters to the set; the value is always true.
      return true;
    }
  }
}
