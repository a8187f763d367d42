/*
 * Supplies the WebCookieStore that AppModule.provideWebCookieStore builds without any inputs.
 * get() forwards the module to the static method, which calls it and throws a NullPointerException
 * if the module returns null. The factory holds no store, so sharing one store depends on the
 * Singleton scope the component applies.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.WebCookieStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideWebCookieStoreFactory implements Factory<WebCookieStore> {
  private final AppModule module;

  @Override
  public WebCookieStore get() {
    return provideWebCookieStore(module);
  }

  private AppModule_ProvideWebCookieStoreFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideWebCookieStoreFactory create(AppModule module) {
    return new AppModule_ProvideWebCookieStoreFactory(module);
  }

  public static WebCookieStore provideWebCookieStore(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideWebCookieStore());
  }
}
