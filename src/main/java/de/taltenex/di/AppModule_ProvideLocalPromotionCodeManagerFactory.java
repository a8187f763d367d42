/*
 * Dagger factory that supplies the LocalPromotionCodeManager by handing the application Context
 * and a PromotionCodeDao to AppModule.provideLocalPromotionCodeManager. get resolves both
 * providers in that order and calls the static provideLocalPromotionCodeManager, which throws if
 * the module returns null. The EFRemoteConfigManager factory takes a LocalPromotionCodeManager
 * provider, so resolving that manager also requests one of these.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.database.dao.PromotionCodeDao;
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideLocalPromotionCodeManagerFactory implements Factory<LocalPromotionCodeManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // The DAO is fetched lazily in get, not when the factory is made.
  private final Provider<PromotionCodeDao> promotionCodeDaoProvider;

  public AppModule_ProvideLocalPromotionCodeManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<PromotionCodeDao> promotionCodeDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.promotionCodeDaoProvider = promotionCodeDaoProvider;
  }

  @Override
  public LocalPromotionCodeManager get() {
    // Context first, then the DAO, matching the module method's parameters.
    return provideLocalPromotionCodeManager(module, contextProvider.get(), promotionCodeDaoProvider.get());
  }

  public static AppModule_ProvideLocalPromotionCodeManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<PromotionCodeDao> promotionCodeDaoProvider) {
    return new AppModule_ProvideLocalPromotionCodeManagerFactory(module, contextProvider, promotionCodeDaoProvider);
  }

  public static LocalPromotionCodeManager provideLocalPromotionCodeManager(AppModule instance,
      Context context, PromotionCodeDao promotionCodeDao) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPromotionCodeManager(context, promotionCodeDao));
  }
}
