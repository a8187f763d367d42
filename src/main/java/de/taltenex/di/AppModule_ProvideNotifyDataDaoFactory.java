/*
 * Supplies a NotifyDataDao to the dependency graph by taking an AppDatabase from its provider and
 * handing it to the module's provideNotifyDataDao method. Only the module and the provider are
 * held. No built DAO is stored, so any singleton reuse must come from whatever wraps this factory.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.database.AppDatabase;
import de.taltenex.model.database.dao.NotifyDataDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideNotifyDataDaoFactory implements Factory<NotifyDataDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideNotifyDataDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotifyDataDao get() {
    // The database is requested from the provider on every call, then passed to the static method
    // below.
    return provideNotifyDataDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideNotifyDataDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideNotifyDataDaoFactory(module, databaseProvider);
  }

  public static NotifyDataDao provideNotifyDataDao(AppModule instance, AppDatabase database) {
    // A null return from the module throws here, so a null DAO never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.provideNotifyDataDao(database));
  }
}
