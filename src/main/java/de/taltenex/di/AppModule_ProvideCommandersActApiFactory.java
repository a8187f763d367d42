/*
 * Dagger factory that produces a CommandersActApi by calling AppModule.provideCommandersActApi
 * with the application Context, a ClearableCookieJar and a CookieHandler. It keeps providers
 * rather than values and resolves all three on each get. It then passes them to the static
 * provideCommandersActApi, which rejects a null from the module. Unlike the AuthApi, CustomerApi
 * and TaltenexApi factories, it takes no MaintenanceHandler.
 */
package de.taltenex.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.tracking.data.remote.CommandersActApi;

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
public final class AppModule_ProvideCommandersActApiFactory implements Factory<CommandersActApi> {
  private final AppModule module;

  // Bound to the ApplicationContext qualifier named in the metadata.
  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  public AppModule_ProvideCommandersActApiFactory(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public CommandersActApi get() {
    // Each call resolves the providers again; this class does nothing to reuse an earlier result.
    return provideCommandersActApi(module, contextProvider.get(), cookieJarProvider.get(), cookieHandlerProvider.get());
  }

  public static AppModule_ProvideCommandersActApiFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new AppModule_ProvideCommandersActApiFactory(module, contextProvider, cookieJarProvider, cookieHandlerProvider);
  }

  public static CommandersActApi provideCommandersActApi(AppModule instance, Context context,
      ClearableCookieJar cookieJar, CookieHandler cookieHandler) {
    // Throws NullPointerException when the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCommandersActApi(context, cookieJar, cookieHandler));
  }
}
