/*
 * Registers TestCenterViewModel with Hilt through two Dagger modules that share one class key.
 * BindsModule is installed in ViewModelComponent and binds the injected view model into a map of
 * ViewModel values qualified with HiltViewModelMap. KeyModule is installed in
 * ActivityRetainedComponent and puts a true entry under the same key into the
 * HiltViewModelMap.KeySet map. Hilt uses that map to know which classes it can create.
 */
package de.taltenex.features.testcenter.presentation;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@OriginatingElement(
    topLevelClass = TestCenterViewModel.class
)
public final class TestCenterViewModel_HiltModules {
  private TestCenterViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TestCenterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TestCenterViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TestCenterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed at true, because only the key's presence in the key-set map carries
      // meaning.
      return true;
    }
  }
}
