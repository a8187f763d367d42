/*
 * Fills the dependency fields of a ProductDetailFragment for Dagger from nine providers captured
 * by create. injectMembers sets seven shared fields through BaseFragment_MembersInjector, then the
 * wishlist reminder service, then the share repository. The share repository is the only one not
 * fetched during injection: it is wrapped in a Lazy, so it is resolved on first use. Every other
 * value is pulled from its provider each time injectMembers runs.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  // Seven providers for the shared fields, each called once per injectMembers call.
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Called eagerly in injectMembers, like the shared providers.
  private final Provider<WishlistReminderService> wishlistReminderServiceProvider;

  // Never called in this class; injectMembers only wraps it in a Lazy.
  private final Provider<ShareRepository> shareRepositoryProvider;

  // Private; create is the only way to construct it. Only stores the providers, so nothing is
  // resolved here.
  private ProductDetailFragment_MembersInjector(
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

  // Returns the injector as a MembersInjector; a failing binding shows up only when injectMembers
  // runs.
  public static MembersInjector<ProductDetailFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WishlistReminderService> wishlistReminderServiceProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    return new ProductDetailFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, wishlistReminderServiceProvider, shareRepositoryProvider);
  }

  // Shared fields come first, then the two fields declared on ProductDetailFragment. Eight values
  // are fetched right away, while the ninth is deferred.
  @Override
  public void injectMembers(ProductDetailFragment instance) {
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Fetched eagerly, so the service exists as soon as injection returns.
    injectWishlistReminderService(instance, wishlistReminderServiceProvider.get());
    // DoubleCheck.lazy wraps the provider without calling it, so no ShareRepository is made during
    // injection. The first get() on the fragment's field fetches one, and later calls return that
    // same object. A new Lazy is created on every injectMembers call, so re-injection drops any
    // value the old wrapper had cached.
    injectShareRepository(instance, DoubleCheck.lazy(shareRepositoryProvider));
  }

  // Takes a Lazy rather than the repository, so the fragment's shareRepository field holds the
  // wrapper and its code must call get() to reach the repository.
  @InjectedFieldSignature("de.taltenex.view.fragments.ProductDetailFragment.shareRepository")
  public static void injectShareRepository(ProductDetailFragment instance,
      Lazy<ShareRepository> shareRepository) {
    instance.shareRepository = shareRepository;
  }

  // Plain assignment of an already-fetched service; the annotation records the target field.
  @InjectedFieldSignature("de.taltenex.view.fragments.ProductDetailFragment.wishlistReminderService")
  public static void injectWishlistReminderService(ProductDetailFragment instance,
      WishlistReminderService wishlistReminderService) {
    instance.wishlistReminderService = wishlistReminderService;
  }
}
