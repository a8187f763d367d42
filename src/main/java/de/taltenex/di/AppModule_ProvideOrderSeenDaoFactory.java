/*
 * Produces an OrderSeenDao by resolving the AppDatabase provider and calling the module's
 * provideOrderSeenDao with it. The factory keeps the module and the provider in final fields but
 * holds no DAO between calls. Each get() therefore goes back to the module.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.database.AppDatabase;
import de.taltenex.model.database.dao.OrderSeenDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideOrderSeenDaoFactory implements Factory<OrderSeenDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideOrderSeenDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OrderSeenDao get() {
    // Resolves the database fresh on each call before delegating.
    return provideOrderSeenDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideOrderSeenDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideOrderSeenDaoFactory(module, databaseProvider);
  }

  public static OrderSeenDao provideOrderSeenDao(AppModule instance, AppDatabase database) {
    // Turns a null result from the module into an exception instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderSeenDao(database));
  }
}
