/*
 * Builds ThemeWorldViewModel instances for Dagger. get pulls a ThemeWorldRepository from the
 * stored provider and passes it to the static newInstance, which calls the constructor. Factories
 * are made only through create, because the constructor is private.
 */
package de.taltenex.features.themeworld.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.themeworld.domain.repository.ThemeWorldRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThemeWorldViewModel_Factory implements Factory<ThemeWorldViewModel> {
  private final Provider<ThemeWorldRepository> repositoryProvider;

  private ThemeWorldViewModel_Factory(Provider<ThemeWorldRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ThemeWorldViewModel get() {
    // Each call fetches the repository anew from the provider and returns a fresh view model.
    return newInstance(repositoryProvider.get());
  }

  public static ThemeWorldViewModel_Factory create(
      Provider<ThemeWorldRepository> repositoryProvider) {
    return new ThemeWorldViewModel_Factory(repositoryProvider);
  }

  public static ThemeWorldViewModel newInstance(ThemeWorldRepository repository) {
    return new ThemeWorldViewModel(repository);
  }
}
