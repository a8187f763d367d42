/*
 * Fills three fields of a FamilyCardInformationBottomSheet: the deeplink handler, the login data
 * repository and the session manager. Each is read from a provider held since create built the
 * injector. injectMembers resolves the providers one at a time, in a fixed order, and hands each
 * value to a static setter that assigns the field directly. The setters are public and static, so
 * a single field can be set without going through the providers.
 */
package de.taltenex.view.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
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
public final class FamilyCardInformationBottomSheet_MembersInjector implements MembersInjector<FamilyCardInformationBottomSheet> {
  // The three providers are final and set only in the private constructor, so create is the only
  // way to build an injector.
  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private FamilyCardInformationBottomSheet_MembersInjector(
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  // Order is deeplink handler, then repository, then session manager; a provider that throws
  // leaves every field after it unset, and fields set earlier keep their new values.
  @Override
  public void injectMembers(FamilyCardInformationBottomSheet instance) {
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  // Arguments are passed to the constructor in the same order: deeplink handler, repository,
  // session manager.
  public static MembersInjector<FamilyCardInformationBottomSheet> create(
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FamilyCardInformationBottomSheet_MembersInjector(deeplinkHandlerProvider, customerLoginDataRepositoryProvider, sessionManagerProvider);
  }

  // Direct field write with no null check; passing null clears the field, and the annotation names
  // the target field.
  @InjectedFieldSignature("de.taltenex.view.views.FamilyCardInformationBottomSheet.customerLoginDataRepository")
  public static void injectCustomerLoginDataRepository(
      FamilyCardInformationBottomSheet instance,
      CustomerLoginDataRepository customerLoginDataRepository) {
    instance.customerLoginDataRepository = customerLoginDataRepository;
  }

  // Writes the handler into the bottom sheet's non-private field; a later call overwrites the
  // value this one set.
  @InjectedFieldSignature("de.taltenex.view.views.FamilyCardInformationBottomSheet.deeplinkHandler")
  public static void injectDeeplinkHandler(FamilyCardInformationBottomSheet instance,
      DeeplinkHandlerInterface deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  @InjectedFieldSignature("de.taltenex.view.views.FamilyCardInformationBottomSheet.sessionManager")
  public static void injectSessionManager(FamilyCardInformationBottomSheet instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
