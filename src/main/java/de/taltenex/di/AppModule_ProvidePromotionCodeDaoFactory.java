/*
 * Gives the graph a PromotionCodeDao built from the AppDatabase. It does this by passing the
 * resolved database to the module's providePromotionCodeDao. The class remembers nothing but its
 * module and provider, so it creates or fetches through the module again on every request.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.database.AppDatabase;
import de.taltenex.model.database.dao.PromotionCodeDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePromotionCodeDaoFactory implements Factory<PromotionCodeDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidePromotionCodeDaoFactory(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PromotionCodeDao get() {
    // The database provider is queried on each call, and its result goes straight to the module.
    return providePromotionCodeDao(module, databaseProvider.get());
  }

  public static AppModule_ProvidePromotionCodeDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidePromotionCodeDaoFactory(module, databaseProvider);
  }

  public static PromotionCodeDao providePromotionCodeDao(AppModule instance, AppDatabase database) {
    // Throws rather than returning null if the module yields no DAO.
    return Preconditions.checkNotNullFromProvides(instance.providePromotionCodeDao(database));
  }
}
