/*
 * Dagger factory that builds the EFRemoteConfigManager by calling
 * AppModule.provideEFRemoteConfigManager with the application Context and a
 * LocalPromotionCodeManager. Both providers stay unresolved until get, which asks each one for a
 * value and passes them to the static provide method. That method returns the module's object, or
 * throws if it is null. Since the promotion code manager comes from a provider, resolving it here
 * can in turn create that manager's own dependencies.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager;
import de.taltenex.model.utils.configuration.EFRemoteConfigManager;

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
public final class AppModule_ProvideEFRemoteConfigManagerFactory implements Factory<EFRemoteConfigManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Lazy: this provider produces nothing until get runs.
  private final Provider<LocalPromotionCodeManager> localPromotionCodeManagerProvider;

  public AppModule_ProvideEFRemoteConfigManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<LocalPromotionCodeManager> localPromotionCodeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localPromotionCodeManagerProvider = localPromotionCodeManagerProvider;
  }

  @Override
  public EFRemoteConfigManager get() {
    // The context is resolved before the promotion code manager, matching the parameter order of
    // the module method.
    return provideEFRemoteConfigManager(module, contextProvider.get(), localPromotionCodeManagerProvider.get());
  }

  public static AppModule_ProvideEFRemoteConfigManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<LocalPromotionCodeManager> localPromotionCodeManagerProvider) {
    return new AppModule_ProvideEFRemoteConfigManagerFactory(module, contextProvider, localPromotionCodeManagerProvider);
  }

  public static EFRemoteConfigManager provideEFRemoteConfigManager(AppModule instance,
      Context context, LocalPromotionCodeManager localPromotionCodeManager) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEFRemoteConfigManager(context, localPromotionCodeManager));
  }
}
