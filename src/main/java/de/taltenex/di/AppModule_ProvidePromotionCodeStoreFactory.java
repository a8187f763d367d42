/*
 * Dagger factory for PromotionCodeStore: get takes a Context from its provider and passes it, with
 * the module, to the static providePromotionCodeStore, which calls the module's method and rejects
 * a null result.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.promotionCode.store.PromotionCodeStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvidePromotionCodeStoreFactory implements Factory<PromotionCodeStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public PromotionCodeStore get() {
    // The Context lookup and the module call run again on every get; this class keeps no built
    // store.
    return providePromotionCodeStore(module, contextProvider.get());
  }

  private AppModule_ProvidePromotionCodeStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvidePromotionCodeStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePromotionCodeStoreFactory(module, contextProvider);
  }

  public static PromotionCodeStore providePromotionCodeStore(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providePromotionCodeStore(context));
  }
}
