/*
 * Registers SearchSuggestionViewModel with Hilt through two Dagger modules. BindsModule is
 * installed in the ViewModel component and puts the view model into a map as a ViewModel, keyed by
 * its class. KeyModule is installed in the activity-retained component and adds the same class key
 * to a key-set map. Both entries use the same LazyClassKey.
 */
package de.taltenex.features.search_suggestion.presentation;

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
    topLevelClass = SearchSuggestionViewModel.class
)
public final class SearchSuggestionViewModel_HiltModules {
  private SearchSuggestionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic; the view model comes from its own factory and is only cast
     * to ViewModel for the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SearchSuggestionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchSuggestionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchSuggestionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is only the map value; the entry is identified by its class key.
      return true;
    }
  }
}
