/*
 * Builds the CommandersActApi by forwarding the application Context, the clearable cookie jar and
 * the cookie handler to NetworkModule.provideCommandersActApi. It has the same shape as the
 * AuthApi factory but takes no maintenance handler. get resolves the providers on each call, and
 * the static method checks the result for null.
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
import de.taltenex.features.tracking.data.remote.CommandersActApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideCommandersActApiFactory implements Factory<CommandersActApi> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private NetworkModule_ProvideCommandersActApiFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public CommandersActApi get() {
    // No instance is kept between calls, so each get asks the module for a new API object from
    // freshly resolved inputs; reusing one object has to come from scoping around this factory.
    return provideCommandersActApi(module, contextProvider.get(), cookieJarProvider.get(), cookieHandlerProvider.get());
  }

  public static NetworkModule_ProvideCommandersActApiFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new NetworkModule_ProvideCommandersActApiFactory(module, contextProvider, cookieJarProvider, cookieHandlerProvider);
  }

  public static CommandersActApi provideCommandersActApi(NetworkModule instance, Context context,
      ClearableCookieJar cookieJar, CookieHandler cookieHandler) {
    // The argument order context, cookie jar, cookie handler must match the module method's
    // parameter list.
    return Preconditions.checkNotNullFromProvides(instance.provideCommandersActApi(context, cookieJar, cookieHandler));
  }
}
