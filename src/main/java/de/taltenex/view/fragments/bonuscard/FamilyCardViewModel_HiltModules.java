/*
 * Registers FamilyCardViewModel with Hilt's view model lookup through two nested modules that
 * share one lazy class key.
 */
package de.taltenex.view.fragments.bonuscard;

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
    topLevelClass = FamilyCardViewModel.class
)
public final class FamilyCardViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and is never instantiated.
   */
  private FamilyCardViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModelComponent's map of ViewModel bindings under its class
     * key, so a request for that key builds it through its factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FamilyCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FamilyCardViewModel familyCardViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key, with the value true, to a key set in the activity-retained
     * component, which marks the class as having a Hilt view model binding.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FamilyCardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
