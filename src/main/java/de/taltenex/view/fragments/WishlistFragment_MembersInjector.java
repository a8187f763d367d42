/*
 * Fills the injected fields of a WishlistFragment from nine providers given to create. Each
 * injectMembers call first writes the seven fields inherited from the base fragment, through the
 * static setters of BaseFragment_MembersInjector. It then writes the fragment's own
 * wishlistReminderService and shareRepository. The reminder service is fetched from its provider
 * during injection. The share repository is handed over as a Lazy wrapper, so its provider is not
 * asked until the fragment first calls get on that wrapper.
 */
package de.taltenex.view.fragments;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.features.share.domain.repository.ShareRepository;
import de.taltenex.features.wishlist.data.local.service.WishlistReminderService;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
public final class WishlistFragment_MembersInjector implements MembersInjector<WishlistFragment> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Read eagerly: its get runs on every injectMembers call.
   */
  private final Provider<WishlistReminderService> wishlistReminderServiceProvider;

  /**
   * Never called directly here. It is wrapped by DoubleCheck.lazy, so it is first invoked on the
   * first Lazy.get, and that result is then cached inside the wrapper.
   */
  private final Provider<ShareRepository> shareRepositoryProvider;

  /**
   * Private; instances come only from create, which passes the providers through unchanged.
   */
  private WishlistFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WishlistReminderService> wishlistReminderServiceProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.wishlistReminderServiceProvider = wishlistReminderServiceProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
  }

  @Override
  public void injectMembers(WishlistFragment instance) {
    // Superclass fields come first, since Dagger injects members of a superclass before those of
    // the subclass.
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectWishlistReminderService(instance, wishlistReminderServiceProvider.get());
    // A new Lazy wrapper is built on every call, so two injected fragments never share a cached
    // value through it. The provider behind the wrapper may still return a shared object.
    injectShareRepository(instance, DoubleCheck.lazy(shareRepositoryProvider));
  }

  /**
   * Static factory used by generated components; the nine providers go to the constructor in the
   * same order.
   */
  public static MembersInjector<WishlistFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WishlistReminderService> wishlistReminderServiceProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    return new WishlistFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, wishlistReminderServiceProvider, shareRepositoryProvider);
  }

  /**
   * Stores the Lazy wrapper itself rather than a ShareRepository. The target field must therefore
   * have type Lazy<ShareRepository> and must not be private.
   */
  @InjectedFieldSignature("de.taltenex.view.fragments.WishlistFragment.shareRepository")
  public static void injectShareRepository(WishlistFragment instance,
      Lazy<ShareRepository> shareRepository) {
    instance.shareRepository = shareRepository;
  }

  /**
   * A direct field write, so the target field must be visible from this package; the annotation
   * names the field this setter fills.
   */
  @InjectedFieldSignature("de.taltenex.view.fragments.WishlistFragment.wishlistReminderService")
  public static void injectWishlistReminderService(WishlistFragment instance,
      WishlistReminderService wishlistReminderService) {
    instance.wishlistReminderService = wishlistReminderService;
  }
}
