/*
 * Supplies the promotion code repository from a context alone; no API client is involved. get
 * resolves the context through its provider and passes it to
 * AppModule.providePromotionCodeRepository via the static providePromotionCodeRepository, which
 * rejects a null result. The class's qualifier metadata marks that context as the application
 * context.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvidePromotionCodeRepositoryFactory implements Factory<PromotionCodeRepository> {
  private final AppModule module;

  /**
   * According to the qualifier metadata, this provider yields the application context.
   */
  private final Provider<Context> contextProvider;

  private AppModule_ProvidePromotionCodeRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromotionCodeRepository get() {
    // The context is resolved and the module called again on every get, because this class stores
    // no repository.
    return providePromotionCodeRepository(module, contextProvider.get());
  }

  public static AppModule_ProvidePromotionCodeRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePromotionCodeRepositoryFactory(module, contextProvider);
  }

  public static PromotionCodeRepository providePromotionCodeRepository(AppModule module,
      Context context) {
    // Throws a NullPointerException when the module returns null, so injected code never sees a
    // null repository.
    return Preconditions.checkNotNullFromProvides(module.providePromotionCodeRepository(context));
  }
}
