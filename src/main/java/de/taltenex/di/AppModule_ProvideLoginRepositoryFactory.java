/*
 * Supplies the login repository. get fetches the AuthApi from its provider and passes it, with the
 * module, to AppModule.provideLoginRepository through the static provideLoginRepository, which
 * rejects a null result. The factory itself is obtained through create.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.AuthApi;
import de.taltenex.features.login.domain.repository.LoginRepository;

/**
 * Built from AuthApi rather than TaltenexApi, unlike the other repositories in this module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final AppModule module;

  /**
   * This is the factory's only dependency. It is not resolved until get is called.
   */
  private final Provider<AuthApi> authApiProvider;

  private AppModule_ProvideLoginRepositoryFactory(AppModule module,
      Provider<AuthApi> authApiProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public LoginRepository get() {
    // A fresh module call happens on every get, since no repository is stored in this class.
    return provideLoginRepository(module, authApiProvider.get());
  }

  public static AppModule_ProvideLoginRepositoryFactory create(AppModule module,
      Provider<AuthApi> authApiProvider) {
    // The constructor is private, so this is the only way to obtain the factory. It does not touch
    // the provider.
    return new AppModule_ProvideLoginRepositoryFactory(module, authApiProvider);
  }

  public static LoginRepository provideLoginRepository(AppModule module, AuthApi authApi) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers never see a null repository.
    return Preconditions.checkNotNullFromProvides(module.provideLoginRepository(authApi));
  }
}
