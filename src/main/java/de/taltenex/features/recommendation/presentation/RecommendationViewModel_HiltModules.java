/*
 * Makes RecommendationViewModel available to Hilt's view model lookup. BindsModule, in the view
 * model component, maps the class key to the injected instance under the HiltViewModelMap
 * qualifier. KeyModule, in the activity-retained component, adds the same class key to the
 * HiltViewModelMap.KeySet map. Both entries use the same LazyClassKey, so they have to stay paired
 * for the lookup to find the binding.
 */
package de.taltenex.features.recommendation.presentation;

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
    topLevelClass = RecommendationViewModel.class
)
public final class RecommendationViewModel_HiltModules {
  private RecommendationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RecommendationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecommendationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecommendationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
