/*
 * Registers SearchSuggestViewModel for Hilt view model injection through two map entries under one
 * LazyClassKey. BindsModule binds the view model into the HiltViewModelMap in the view model
 * component. KeyModule marks the same key in the KeySet map of the activity-retained component.
 */
package de.taltenex.features.search.presentation;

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
    topLevelClass = SearchSuggestViewModel.class
)
public final class SearchSuggestViewModel_HiltModules {
  private SearchSuggestViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchSuggestViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchSuggestViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchSuggestViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; what the key set records is whether the key is present.
      return true;
    }
  }
}
