/*
 * Registers ContactFormViewModel with Hilt's view model lookup. KeyModule, installed in the
 * activity-retained component, adds the class to the key set of view models Hilt can build.
 * BindsModule, installed in the view model component, binds the constructed instance as a
 * ViewModel under the same class key.
 */
package de.taltenex.features.customer.presentation;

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
    topLevelClass = ContactFormViewModel.class
)
public final class ContactFormViewModel_HiltModules {
  private ContactFormViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContactFormViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key is used; the true value itself is never inspected.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body because the view model instance is bound as it is, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContactFormViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContactFormViewModel vm);
  }
}
