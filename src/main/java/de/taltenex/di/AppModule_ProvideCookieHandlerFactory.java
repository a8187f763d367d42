/*
 * Supplies the CookieHandler from the application Context, the persistent ClearableCookieJar and
 * the WebCookieStore. get() resolves the three providers and passes their values, with the stored
 * module, to the static provideCookieHandler, which calls the module and rejects null. The handler
 * is given both cookie stores, so what it does with each is left to the module's implementation.
 */
package de.taltenex.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.core.common.WebCookieStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideCookieHandlerFactory implements Factory<CookieHandler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * The jar comes from the ClearableCookieJar binding that AppModule_ProvideCookieJarFactory
   * supplies.
   */
  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<WebCookieStore> webCookieStoreProvider;

  @Override
  public CookieHandler get() {
    // The arguments are resolved in the module's parameter order: context, cookie jar, web cookie
    // store.
    return provideCookieHandler(module, contextProvider.get(), cookieJarProvider.get(), webCookieStoreProvider.get());
  }

  private AppModule_ProvideCookieHandlerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<WebCookieStore> webCookieStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.webCookieStoreProvider = webCookieStoreProvider;
  }

  public static AppModule_ProvideCookieHandlerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<WebCookieStore> webCookieStoreProvider) {
    return new AppModule_ProvideCookieHandlerFactory(module, contextProvider, cookieJarProvider, webCookieStoreProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module yields no handler.
   */
  public static CookieHandler provideCookieHandler(AppModule instance, Context context,
      ClearableCookieJar cookieJar, WebCookieStore webCookieStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieHandler(context, cookieJar, webCookieStore));
  }
}
