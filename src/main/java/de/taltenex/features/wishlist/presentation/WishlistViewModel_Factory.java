/*
 * Builds WishlistViewModel objects for Dagger by holding one provider for each of its six
 * constructor arguments: wishlist and reminder repositories, a reminder service, a recommendation
 * repository, and two tracking managers. create only stores the providers, so nothing is resolved
 * then. Each get() reads all six providers and passes the values to newInstance in constructor
 * order. The providers decide whether dependencies are shared or new for each view model.
 */
package de.taltenex.features.wishlist.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.recommendation.domain.repository.RecommendationRepository;
import de.taltenex.features.wishlist.data.local.service.WishlistReminderService;
import de.taltenex.features.wishlist.domain.repository.WishlistReminderRepository;
import de.taltenex.features.wishlist.domain.repository.WishlistRepository;
import de.taltenex.model.tracking.BrazeTrackingManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WishlistViewModel_Factory implements Factory<WishlistViewModel> {
  /**
   * Supplies the first constructor argument. Its position must match the WishlistViewModel
   * constructor.
   */
  private final Provider<WishlistRepository> wishlistRepositoryProvider;

  private final Provider<WishlistReminderRepository> wishlistReminderRepositoryProvider;

  /**
   * The reminder service comes from the local service package, unlike the repositories here, which
   * come from domain packages.
   */
  private final Provider<WishlistReminderService> wishlistReminderServiceProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  /**
   * Two tracking managers are passed separately, as the TrackingViewModel factory also does.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<BrazeTrackingManager> brazeTrackingManagerProvider;

  /**
   * Private, so factories are made only through create. The providers are stored as given, without
   * resolving or checking them.
   */
  private WishlistViewModel_Factory(Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<WishlistReminderRepository> wishlistReminderRepositoryProvider,
      Provider<WishlistReminderService> wishlistReminderServiceProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider) {
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.wishlistReminderRepositoryProvider = wishlistReminderRepositoryProvider;
    this.wishlistReminderServiceProvider = wishlistReminderServiceProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.brazeTrackingManagerProvider = brazeTrackingManagerProvider;
  }

  @Override
  public WishlistViewModel get() {
    // Each call makes a new WishlistViewModel. Providers are read in declaration order; if one
    // throws, the rest are not read and nothing is built.
    return newInstance(wishlistRepositoryProvider.get(), wishlistReminderRepositoryProvider.get(), wishlistReminderServiceProvider.get(), recommendationRepositoryProvider.get(), trackingManagerProvider.get(), brazeTrackingManagerProvider.get());
  }

  /**
   * Wraps the six providers in a new factory. Arguments must come in the same order as the
   * constructor parameters, because same-typed slots would not be caught by the compiler if
   * swapped.
   */
  public static WishlistViewModel_Factory create(
      Provider<WishlistRepository> wishlistRepositoryProvider,
      Provider<WishlistReminderRepository> wishlistReminderRepositoryProvider,
      Provider<WishlistReminderService> wishlistReminderServiceProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider) {
    return new WishlistViewModel_Factory(wishlistRepositoryProvider, wishlistReminderRepositoryProvider, wishlistReminderServiceProvider, recommendationRepositoryProvider, trackingManagerProvider, brazeTrackingManagerProvider);
  }

  /**
   * Constructs the view model directly from values already in hand, bypassing providers. Argument
   * order follows the WishlistViewModel constructor.
   */
  public static WishlistViewModel newInstance(WishlistRepository wishlistRepository,
      WishlistReminderRepository wishlistReminderRepository,
      WishlistReminderService wishlistReminderService,
      RecommendationRepository recommendationRepository, TrackingManager trackingManager,
      BrazeTrackingManager brazeTrackingManager) {
    return new WishlistViewModel(wishlistRepository, wishlistReminderRepository, wishlistReminderService, recommendationRepository, trackingManager, brazeTrackingManager);
  }
}
