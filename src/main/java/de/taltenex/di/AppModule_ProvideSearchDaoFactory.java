/*
 * Supplies a SearchDao by resolving the AppDatabase provider and calling the module's
 * provideSearchDao with it. The factory keeps no DAO, only the module and the provider, so every
 * get() reaches the module again.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.database.AppDatabase;
import de.taltenex.model.database.dao.SearchDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideSearchDaoFactory implements Factory<SearchDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideSearchDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchDao get() {
    // Fetches the database on each call before delegating.
    return provideSearchDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideSearchDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideSearchDaoFactory(module, databaseProvider);
  }

  public static SearchDao provideSearchDao(AppModule instance, AppDatabase database) {
    // A null DAO from the module causes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchDao(database));
  }
}
