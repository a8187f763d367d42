/*
 * Supplies the CustomerLoginDataRepository, which needs only a Context. get() resolves the context
 * provider and forwards it, with the stored AppModule, to the static
 * provideCustomerLoginDataRepository.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;

/**
 * The only dependency is the ApplicationContext-qualified Context, so this repository does not
 * depend on any API binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideCustomerLoginDataRepositoryFactory implements Factory<CustomerLoginDataRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public CustomerLoginDataRepository get() {
    return provideCustomerLoginDataRepository(module, contextProvider.get());
  }

  private AppModule_ProvideCustomerLoginDataRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideCustomerLoginDataRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCustomerLoginDataRepositoryFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
   * failed construction surfaces at injection time.
   */
  public static CustomerLoginDataRepository provideCustomerLoginDataRepository(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerLoginDataRepository(context));
  }
}
