/*
 * Fills the two injected fields of a BonusCardWidget from providers kept for the injector's
 * lifetime. create wraps the two providers in a new injector. On every call, injectMembers asks
 * each provider for a value and passes it to the matching static setter, which writes the field
 * directly. The static setters can also be called on their own to set one field without a
 * provider.
 */
package de.taltenex.view.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.model.singletons.SessionManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BonusCardWidget_MembersInjector implements MembersInjector<BonusCardWidget> {
  // Providers are read at injection time, not at construction, so each injection gets whatever
  // instance the binding's scope yields, either shared or new.
  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private BonusCardWidget_MembersInjector(
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  // The repository is fetched and set before the session manager; if the first get throws, the
  // session manager field is never written.
  @Override
  public void injectMembers(BonusCardWidget instance) {
    injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<BonusCardWidget> create(
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BonusCardWidget_MembersInjector(customerLoginDataRepositoryProvider, sessionManagerProvider);
  }

  // Plain assignment with no null check, so the field must be visible from this package and a null
  // argument clears it; the annotation records which field is targeted.
  @InjectedFieldSignature("de.taltenex.view.views.BonusCardWidget.customerLoginDataRepository")
  public static void injectCustomerLoginDataRepository(BonusCardWidget instance,
      CustomerLoginDataRepository customerLoginDataRepository) {
    instance.customerLoginDataRepository = customerLoginDataRepository;
  }

  @InjectedFieldSignature("de.taltenex.view.views.BonusCardWidget.sessionManager")
  public static void injectSessionManager(BonusCardWidget instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
