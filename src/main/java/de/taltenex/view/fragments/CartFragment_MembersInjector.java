/*
 * Fills the dependency fields of a CartFragment for Dagger. create captures eight providers, and
 * each injectMembers call pulls one value from every provider and writes it into the fragment.
 * Seven shared fields go through the static setters of BaseFragment_MembersInjector, then the
 * promotion code repository goes through this class's own setter. Providers are stored rather than
 * values, so what lands in the fields depends on each binding's scope at injection time.
 */
package de.taltenex.view.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  // Each provider is asked for a value on every injectMembers call, not when the injector is
  // built, so a binding's scope decides whether two fragments get the same instance.
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PromotionCodeRepository> promotionCodeRepositoryProvider;

  // Private, so create is the only way in; it just stores the eight providers and calls none of
  // them.
  private CartFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.promotionCodeRepositoryProvider = promotionCodeRepositoryProvider;
  }

  // Returns the injector under its MembersInjector interface; nothing is resolved yet, so a
  // provider that fails only fails later, inside injectMembers.
  public static MembersInjector<CartFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    return new CartFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, promotionCodeRepositoryProvider);
  }

  // Shared fields are written first and the fragment's own field last, following Dagger's rule of
  // injecting supertype members before subtype members. Each line calls get() once, so injecting
  // the same fragment twice overwrites every field with whatever the providers return the second
  // time.
  @Override
  public void injectMembers(CartFragment instance) {
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The one field specific to CartFragment, set after the seven shared ones.
    injectPromotionCodeRepository(instance, promotionCodeRepositoryProvider.get());
  }

  // Public and static so any injector can set this field. The annotation names the field written;
  // that field must be visible from this package for the direct assignment to compile.
  @InjectedFieldSignature("de.taltenex.view.fragments.CartFragment.promotionCodeRepository")
  public static void injectPromotionCodeRepository(CartFragment instance,
      PromotionCodeRepository promotionCodeRepository) {
    instance.promotionCodeRepository = promotionCodeRepository;
  }
}
