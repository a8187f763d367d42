/*
 * Fills the injectable fields of a PromotionCodeListFragment. The constructor only keeps nine
 * providers, and each one is queried when injectMembers runs. The first seven values go through
 * BaseFragment_MembersInjector's static setters into inherited fields. The last two are assigned
 * to the fragment's own cartRepository and promotionCodeService fields through the static setters
 * at the bottom. Each call to injectMembers performs all nine lookups again, so injecting the same
 * fragment twice replaces every field with freshly provided values.
 */
package de.taltenex.view.fragments.promotionCode;

import dagger.MembersInjector;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.cart.domain.repository.CartRepository;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.model.promotionCode.service.PromotionCodeService;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;
import de.taltenex.view.fragments.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class PromotionCodeListFragment_MembersInjector implements MembersInjector<PromotionCodeListFragment> {
  /**
   * The providers from here through sessionManagerProvider serve the base-fragment fields and
   * match the base setter sequence used by the other fragment injectors in this package.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * One of the two providers specific to this fragment; its value is written into
   * PromotionCodeListFragment.cartRepository.
   */
  private final Provider<CartRepository> cartRepositoryProvider;

  /**
   * The other fragment-specific provider; its value is written into
   * PromotionCodeListFragment.promotionCodeService.
   */
  private final Provider<PromotionCodeService> promotionCodeServiceProvider;

  /**
   * Only stores references; no provider is called here, so constructing the injector cannot fail
   * on a missing or failing dependency.
   */
  public PromotionCodeListFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<PromotionCodeService> promotionCodeServiceProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.promotionCodeServiceProvider = promotionCodeServiceProvider;
  }

  /**
   * Static factory that passes its nine providers to the constructor in the same order and returns
   * the injector as the MembersInjector interface.
   */
  public static MembersInjector<PromotionCodeListFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<PromotionCodeService> promotionCodeServiceProvider) {
    return new PromotionCodeListFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, cartRepositoryProvider, promotionCodeServiceProvider);
  }

  @Override
  public void injectMembers(PromotionCodeListFragment instance) {
    // Inherited fields are set first, so both fragment-specific fields are assigned after the
    // base-fragment state is complete.
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The cart repository is assigned before the promotion code service, but neither setter reads
    // the other field, so this order carries no dependency between them.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectPromotionCodeService(instance, promotionCodeServiceProvider.get());
  }

  /**
   * Static so code holding an existing fragment can set the field without an injector instance; it
   * assigns the argument directly and stores null unchanged.
   */
  public static void injectCartRepository(PromotionCodeListFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  /**
   * Works like injectCartRepository: a direct field write that keeps any previous value only until
   * this call replaces it.
   */
  public static void injectPromotionCodeService(PromotionCodeListFragment instance,
      PromotionCodeService promotionCodeService) {
    instance.promotionCodeService = promotionCodeService;
  }
}
