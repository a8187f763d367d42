/*
 * Fills the injected fields of a TestCenterFragment from ten providers captured at construction.
 * Instances come only from create(). injectMembers first sets the seven base-fragment fields
 * through BaseFragment_MembersInjector, then the cookie jar, user segments repository and
 * promotion code repository declared on TestCenterFragment. Each provider is asked once per
 * injectMembers call, and the injector holds no state besides these final references, so one
 * instance can serve many fragments.
 */
package de.taltenex.view.fragments.profile;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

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
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;
import de.taltenex.view.fragments.BaseFragment_MembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TestCenterFragment_MembersInjector implements MembersInjector<TestCenterFragment> {
  // The first seven providers feed the base-fragment fields, the same seven
  // ProfileFragment_MembersInjector uses; the last three feed fields that exist only on
  // TestCenterFragment.
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // The type comes from the persistent cookie jar library; this class calls nothing on it and only
  // assigns what the provider returns.
  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<UserSegmentsRepository> userSegmentsRepositoryProvider;

  private final Provider<PromotionCodeRepository> promotionCodeRepositoryProvider;

  // Private; values are stored unchecked, so a null provider shows up only as a
  // NullPointerException when injectMembers calls get() on it.
  private TestCenterFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ClearableCookieJar> cookieJarProvider,
      Provider<UserSegmentsRepository> userSegmentsRepositoryProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.userSegmentsRepositoryProvider = userSegmentsRepositoryProvider;
    this.promotionCodeRepositoryProvider = promotionCodeRepositoryProvider;
  }

  public static MembersInjector<TestCenterFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ClearableCookieJar> cookieJarProvider,
      Provider<UserSegmentsRepository> userSegmentsRepositoryProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    // All ten parameters are Provider types with distinct type arguments, so swapping two
    // arguments fails to compile rather than wiring a wrong field.
    return new TestCenterFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, cookieJarProvider, userSegmentsRepositoryProvider, promotionCodeRepositoryProvider);
  }

  @Override
  public void injectMembers(TestCenterFragment instance) {
    // The order of the get() calls fixes the order in which the providers run: base-class
    // dependencies first, then the three own fields, each assigned once per call.
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The three own-field setters run in this order, which differs from the order their static
    // methods are declared below; the call order here is what sets when each provider is asked.
    injectCookieJar(instance, cookieJarProvider.get());
    injectUserSegmentsRepository(instance, userSegmentsRepositoryProvider.get());
    injectPromotionCodeRepository(instance, promotionCodeRepositoryProvider.get());
  }

  // Each static setter names the field it writes in InjectedFieldSignature and assigns it
  // directly, so the target field must not be private; the setters can also be called alone,
  // outside injectMembers.
  @InjectedFieldSignature("de.taltenex.view.fragments.profile.TestCenterFragment.cookieJar")
  public static void injectCookieJar(TestCenterFragment instance, ClearableCookieJar cookieJar) {
    instance.cookieJar = cookieJar;
  }

  // Writes promotionCodeRepository as given, with no null check, so a null from the provider
  // leaves the field null.
  @InjectedFieldSignature("de.taltenex.view.fragments.profile.TestCenterFragment.promotionCodeRepository")
  public static void injectPromotionCodeRepository(TestCenterFragment instance,
      PromotionCodeRepository promotionCodeRepository) {
    instance.promotionCodeRepository = promotionCodeRepository;
  }

  // Same direct assignment for userSegmentsRepository; calling it again simply replaces the
  // earlier value.
  @InjectedFieldSignature("de.taltenex.view.fragments.profile.TestCenterFragment.userSegmentsRepository")
  public static void injectUserSegmentsRepository(TestCenterFragment instance,
      UserSegmentsRepository userSegmentsRepository) {
    instance.userSegmentsRepository = userSegmentsRepository;
  }
}
