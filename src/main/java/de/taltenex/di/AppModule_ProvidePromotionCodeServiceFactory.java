/*
 * Builds a PromotionCodeService from the application Context and a LocalPromotionCodeManager by
 * passing both to the module's providePromotionCodeService. The Context comes from the binding
 * under the ApplicationContext qualifier, as the qualifier metadata records. No instance is stored
 * here, so each get() resolves both providers and calls the module anew.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager;
import de.taltenex.model.promotionCode.service.PromotionCodeService;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvidePromotionCodeServiceFactory implements Factory<PromotionCodeService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a provider, so the manager is only built when get() runs, not when the factory is
   * constructed.
   */
  private final Provider<LocalPromotionCodeManager> localPromotionCodeManagerProvider;

  public AppModule_ProvidePromotionCodeServiceFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<LocalPromotionCodeManager> localPromotionCodeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localPromotionCodeManagerProvider = localPromotionCodeManagerProvider;
  }

  @Override
  public PromotionCodeService get() {
    // Java evaluates arguments left to right, so the context is resolved before the manager. Both
    // are fetched from their providers on every call.
    return providePromotionCodeService(module, contextProvider.get(), localPromotionCodeManagerProvider.get());
  }

  public static AppModule_ProvidePromotionCodeServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<LocalPromotionCodeManager> localPromotionCodeManagerProvider) {
    return new AppModule_ProvidePromotionCodeServiceFactory(module, contextProvider, localPromotionCodeManagerProvider);
  }

  public static PromotionCodeService providePromotionCodeService(AppModule instance, Context context,
      LocalPromotionCodeManager localPromotionCodeManager) {
    // A null service from the module is turned into an exception here instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.providePromotionCodeService(context, localPromotionCodeManager));
  }
}
