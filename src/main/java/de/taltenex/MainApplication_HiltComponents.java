/*
 * Declares the dependency-injection component tree for the application. One singleton root has an
 * activity-retained child and a service child. The activity-retained component holds activity and
 * view-model components, the activity component holds fragment and view components, and the
 * fragment component holds view-with-fragment components. Each nested builder module pairs a
 * subcomponent with a Hilt builder interface, so a parent component can hand out the builder that
 * creates its child. Each component implements per-class injector interfaces, and this decides
 * which bindings each activity, fragment, view, service, receiver or widget can draw on. View
 * models are split over two levels: their key modules sit in the activity-retained component and
 * their binding modules in the view-model component.
 */
package de.taltenex;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import de.taltenex.activities.BarcodeScanActivity_GeneratedInjector;
import de.taltenex.activities.CheckoutAuthActivity_GeneratedInjector;
import de.taltenex.activities.DataLayerUI_GeneratedInjector;
import de.taltenex.activities.FlutterGameActivity_GeneratedInjector;
import de.taltenex.activities.ForceUpdateActivity_GeneratedInjector;
import de.taltenex.activities.LaunchActivity_GeneratedInjector;
import de.taltenex.activities.LicenseActivity_GeneratedInjector;
import de.taltenex.activities.MaintenanceActivity_GeneratedInjector;
import de.taltenex.activities.ModalActivity_GeneratedInjector;
import de.taltenex.activities.ModalThemeWorldActivity_GeneratedInjector;
import de.taltenex.activities.OnBoardingActivity_GeneratedInjector;
import de.taltenex.activities.PromotionCodeActivity_GeneratedInjector;
import de.taltenex.activities.StartActivity_GeneratedInjector;
import de.taltenex.activities.bonuscard.BonusCardActivity_GeneratedInjector;
import de.taltenex.activities.bonuscard.BonusCardDetailActivity_GeneratedInjector;
import de.taltenex.activities.bonuscard.BonusHowToActivity_GeneratedInjector;
import de.taltenex.di.AppModule;
import de.taltenex.di.FeatureToggleModule;
import de.taltenex.di.NetworkModule;
import de.taltenex.di.StoreFinderModule;
import de.taltenex.di.TrackingApiModule;
import de.taltenex.di.TrackingModule;
import de.taltenex.di.VideoPlayerEntryPoint;
import de.taltenex.domain.category.usecase.CategoryViewModel_HiltModules;
import de.taltenex.features.account.presentation.AccountDeletionViewModel_HiltModules;
import de.taltenex.features.authentication.presentation.ForgotPasswordViewModel_HiltModules;
import de.taltenex.features.authentication.presentation.LoginViewModel_HiltModules;
import de.taltenex.features.cart.presentation.CartViewModel_HiltModules;
import de.taltenex.features.checkout.presentation.CheckoutViewModel_HiltModules;
import de.taltenex.features.core.presentation.PrivacyBottomSheetFragment_GeneratedInjector;
import de.taltenex.features.core.presentation.PrivacyBottomSheetViewModel_HiltModules;
import de.taltenex.features.customer.presentation.ContactFormViewModel_HiltModules;
import de.taltenex.features.data_layer.presentation.DataLayerViewModel_HiltModules;
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel_HiltModules;
import de.taltenex.features.feed.presentation.FeedViewModel_HiltModules;
import de.taltenex.features.onboarding.common.OnboardingModule;
import de.taltenex.features.onboarding.presentation.OnBoardingViewModel_HiltModules;
import de.taltenex.features.order_status.presentation.OrderViewModel_HiltModules;
import de.taltenex.features.page_navigation.presentation.PageNavigationViewModel_HiltModules;
import de.taltenex.features.product.presentation.ProductViewModel_HiltModules;
import de.taltenex.features.profile.presentation.HelpViewModel_HiltModules;
import de.taltenex.features.profile.presentation.LegalViewModel_HiltModules;
import de.taltenex.features.profile.presentation.ManagementViewModel_HiltModules;
import de.taltenex.features.profile.presentation.OrderHistoryViewModel_HiltModules;
import de.taltenex.features.profile.presentation.ProfileDataViewModel_HiltModules;
import de.taltenex.features.profile.presentation.ProfileViewModel_HiltModules;
import de.taltenex.features.profile.presentation.SettingsViewModel_HiltModules;
import de.taltenex.features.promotion_code.presentation.PromotionCodeViewModel_HiltModules;
import de.taltenex.features.recommendation.presentation.RecommendationViewModel_HiltModules;
import de.taltenex.features.search.presentation.SearchSuggestViewModel_HiltModules;
import de.taltenex.features.search.presentation.SearchViewModel_HiltModules;
import de.taltenex.features.search_suggestion.presentation.SearchSuggestionViewModel_HiltModules;
import de.taltenex.features.storefinder.domain.use_case.StoreDetailViewModel_HiltModules;
import de.taltenex.features.storefinder.domain.use_case.StoreFinderViewModel_HiltModules;
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel_HiltModules;
import de.taltenex.features.testcenter.presentation.TestCenterViewModel_HiltModules;
import de.taltenex.features.themeworld.presentation.NotificationViewModel_HiltModules;
import de.taltenex.features.themeworld.presentation.ThemeWorldViewModel_HiltModules;
import de.taltenex.features.tracking.presentation.TrackingViewModel_HiltModules;
import de.taltenex.features.web.presentation.WebViewModel_HiltModules;
import de.taltenex.features.wishlist.presentation.WishlistViewModel_HiltModules;
import de.taltenex.model.receiver.AlarmReceiver_GeneratedInjector;
import de.taltenex.model.service.NotifyDataReminderService_GeneratedInjector;
import de.taltenex.model.web.TaltenexWebView_GeneratedInjector;
import de.taltenex.tracking.s2s.S2sTrackingViewModel_HiltModules;
import de.taltenex.tracking.s2s.di.S2sTrackingModule;
import de.taltenex.view.Add2CartLayer_GeneratedInjector;
import de.taltenex.view.Add2CartViewModel_HiltModules;
import de.taltenex.view.FilterDialogFragment_GeneratedInjector;
import de.taltenex.view.fragments.BarcodeScanFragment_GeneratedInjector;
import de.taltenex.view.fragments.BaseFragment_GeneratedInjector;
import de.taltenex.view.fragments.CartFragment_GeneratedInjector;
import de.taltenex.view.fragments.DITabFragment_GeneratedInjector;
import de.taltenex.view.fragments.ProductCategoriesFragment_GeneratedInjector;
import de.taltenex.view.fragments.ProductDetailFragment_GeneratedInjector;
import de.taltenex.view.fragments.ProductListFragment_GeneratedInjector;
import de.taltenex.view.fragments.SearchResultFragment_GeneratedInjector;
import de.taltenex.view.fragments.SearchableFragment_GeneratedInjector;
import de.taltenex.view.fragments.TabFragment_GeneratedInjector;
import de.taltenex.view.fragments.WebFragment_GeneratedInjector;
import de.taltenex.view.fragments.WishlistFragment_GeneratedInjector;
import de.taltenex.view.fragments.authentication.CheckoutHostFragment_GeneratedInjector;
import de.taltenex.view.fragments.authentication.LoginFragment_GeneratedInjector;
import de.taltenex.view.fragments.bonuscard.FamilyCardViewModel_HiltModules;
import de.taltenex.view.fragments.feed.FeedFragment_GeneratedInjector;
import de.taltenex.view.fragments.feed.FeedNewsTeaserFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.ContactFormFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.ContactFormGuestFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.HelpFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.ManagementFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.OrderFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.ProfileFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.SettingsFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.StoreDetailFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.StoreFinderFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.TestCenterFragment_GeneratedInjector;
import de.taltenex.view.fragments.profile.ThemeWorldRefreshFragment_GeneratedInjector;
import de.taltenex.view.fragments.promotionCode.PromotionCodeListFragment_GeneratedInjector;
import de.taltenex.view.views.BonusCardWidget_GeneratedInjector;
import de.taltenex.view.views.FamilyCardInformationBottomSheet_GeneratedInjector;

import jakarta.inject.Singleton;

/**
 * A holder only: the graph comes from the Dagger annotations on the nested types, and this outer
 * class contributes no bindings or modules itself.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private so the holder cannot be instantiated; it has no instance state to construct.
   */
  private MainApplication_HiltComponents() {
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * This is the first step of the activity chain: the root's retained-builder entry point yields
     * this ActivityRetainedComponentBuilder, which then builds the retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC, so every ActivityC is built under a retained component and can
   * read retained-scoped bindings; the retained component cannot read activity bindings in return.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, implemented by
     * ActivityRetainedC, supplies the builder under this generic type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC next to the activity builder, which makes view models siblings of
   * activities: a view model can be given retained-scoped and singleton objects but never an
   * activity- or fragment-scoped one.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed in ActivityC, so a view component created from an activity context sits under that
   * activity's component and sees its activity-scoped bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * The ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC returns this generic
     * builder type when a view asks for its component.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed in ActivityC, so each fragment component is a child of its host activity's component;
   * fragments of the same activity therefore share one instance of each activity-scoped object.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * Supplied to FragmentComponentManager through the FragmentComponentBuilderEntryPoint that
     * ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed only in FragmentC, so this component exists only beneath a fragment, whereas ViewC
   * hangs directly off ActivityC with no fragment in between.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC exposes this builder through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Has no modules of its own, so apart from the service instance its bindings come from
   * SingletonC. The implemented NotifyDataReminderService_GeneratedInjector contributes the inject
   * method for that service; a service whose injector is not listed here cannot be injected from
   * this component.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      NotifyDataReminderService_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Carries the KeyModule half of each view model. Each view model listed here has its BindsModule
   * counterpart in ViewModelC, and a new Hilt view model needs an entry in both lists. The two
   * builder modules included here make ActivityC and ViewModelC children of this component, and
   * the lifecycle and saved-state wrapper modules bind their objects at this level, where they
   * outlive a single activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          ProductViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          OrderViewModel_HiltModules.KeyModule.class,
          PromotionCodeViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          ManagementViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ProfileDataViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SearchSuggestViewModel_HiltModules.KeyModule.class,
          SearchSuggestionViewModel_HiltModules.KeyModule.class,
          S2sTrackingViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class,
          RecommendationViewModel_HiltModules.KeyModule.class,
          ThemeWorldViewModel_HiltModules.KeyModule.class,
          WishlistViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          PageNavigationViewModel_HiltModules.KeyModule.class,
          CheckoutViewModel_HiltModules.KeyModule.class,
          StoreFinderViewModel_HiltModules.KeyModule.class,
          StoreDetailViewModel_HiltModules.KeyModule.class,
          StoresViewModel_HiltModules.KeyModule.class,
          TestCenterViewModel_HiltModules.KeyModule.class,
          ContactFormViewModel_HiltModules.KeyModule.class,
          OrderHistoryViewModel_HiltModules.KeyModule.class,
          PrivacyBottomSheetViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          DataLayerViewModel_HiltModules.KeyModule.class,
          TrackingViewModel_HiltModules.KeyModule.class,
          FeedViewModel_HiltModules.KeyModule.class,
          FeatureToggleViewModel_HiltModules.KeyModule.class,
          Add2CartViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AccountDeletionViewModel_HiltModules.KeyModule.class,
          FamilyCardViewModel_HiltModules.KeyModule.class,
          LegalViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    // Built from SingletonC via
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint; the
    // lifecycle entry point implemented above lets the retained lifecycle be read back from a
    // built instance.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Carries the BindsModule half of each view model, which adds that view model's provider to the
   * map HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. Because that map is bound
   * only in this component, a Hilt view model is constructed only here, and its dependencies are
   * limited to view-model, retained and singleton bindings.
   */
  @Subcomponent(
      modules = {
          CartViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          ProductViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          OrderViewModel_HiltModules.BindsModule.class,
          PromotionCodeViewModel_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          ManagementViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ProfileDataViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SearchSuggestViewModel_HiltModules.BindsModule.class,
          SearchSuggestionViewModel_HiltModules.BindsModule.class,
          S2sTrackingViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class,
          RecommendationViewModel_HiltModules.BindsModule.class,
          ThemeWorldViewModel_HiltModules.BindsModule.class,
          WishlistViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          PageNavigationViewModel_HiltModules.BindsModule.class,
          CheckoutViewModel_HiltModules.BindsModule.class,
          StoreFinderViewModel_HiltModules.BindsModule.class,
          StoreDetailViewModel_HiltModules.BindsModule.class,
          StoresViewModel_HiltModules.BindsModule.class,
          TestCenterViewModel_HiltModules.BindsModule.class,
          ContactFormViewModel_HiltModules.BindsModule.class,
          OrderHistoryViewModel_HiltModules.BindsModule.class,
          PrivacyBottomSheetViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          DataLayerViewModel_HiltModules.BindsModule.class,
          TrackingViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          FeedViewModel_HiltModules.BindsModule.class,
          FeatureToggleViewModel_HiltModules.BindsModule.class,
          Add2CartViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          AccountDeletionViewModel_HiltModules.BindsModule.class,
          FamilyCardViewModel_HiltModules.BindsModule.class,
          LegalViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // The interface adds no methods of its own; all inputs come from ViewModelComponentBuilder,
    // and a fresh component is built for each view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * TaltenexWebView is injected from this component, so it gets activity-level bindings but no
   * fragment bindings. Moving its injector to ViewWithFragmentC would tie it to views inside a
   * fragment.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent,
      TaltenexWebView_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each injector listed here is satisfied from fragment, activity, retained and singleton
   * bindings. Besides fragments, Add2CartLayer, FilterDialogFragment and
   * FamilyCardInformationBottomSheet are injected at this level, so they also see the host
   * activity's scoped objects. DefaultViewModelFactories.FragmentEntryPoint supplies the default
   * factory that fragments use to obtain Hilt view models.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      BaseFragment_GeneratedInjector,
      WebFragment_GeneratedInjector,
      FeedFragment_GeneratedInjector,
      FeedNewsTeaserFragment_GeneratedInjector,
      Add2CartLayer_GeneratedInjector,
      FilterDialogFragment_GeneratedInjector,
      OrderFragment_GeneratedInjector,
      BarcodeScanFragment_GeneratedInjector,
      ProductDetailFragment_GeneratedInjector,
      ProductCategoriesFragment_GeneratedInjector,
      TabFragment_GeneratedInjector,
      WishlistFragment_GeneratedInjector,
      CartFragment_GeneratedInjector,
      StoreFinderFragment_GeneratedInjector,
      StoreDetailFragment_GeneratedInjector,
      DITabFragment_GeneratedInjector,
      HelpFragment_GeneratedInjector,
      ManagementFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      PromotionCodeListFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      CheckoutHostFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      TestCenterFragment_GeneratedInjector,
      ThemeWorldRefreshFragment_GeneratedInjector,
      ContactFormFragment_GeneratedInjector,
      ContactFormGuestFragment_GeneratedInjector,
      ProductListFragment_GeneratedInjector,
      SearchableFragment_GeneratedInjector,
      SearchResultFragment_GeneratedInjector,
      PrivacyBottomSheetFragment_GeneratedInjector,
      GeneratedComponent,
      FamilyCardInformationBottomSheet_GeneratedInjector {
    // One FragmentC is built per fragment instance from the builder that ActivityC exposes, so
    // @FragmentScoped objects are never shared between fragments.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Adds nothing to ViewWithFragmentComponentBuilder; its parent FragmentC is the only component
     * that binds it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Lists every activity-level injector and the builder modules for FragmentC and ViewC, making
   * those its children. The default-factory and activity wrapper modules supply activity-level
   * bindings. DefaultViewModelFactories.ActivityEntryPoint and the creator entry point give an
   * activity the view-model keys and ViewModelC builder, which are bound in the parent
   * ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements BarcodeScanActivity_GeneratedInjector,
      ForceUpdateActivity_GeneratedInjector,
      LicenseActivity_GeneratedInjector,
      MaintenanceActivity_GeneratedInjector,
      ModalActivity_GeneratedInjector,
      ModalThemeWorldActivity_GeneratedInjector,
      StartActivity_GeneratedInjector,
      OnBoardingActivity_GeneratedInjector,
      FlutterGameActivity_GeneratedInjector,
      LaunchActivity_GeneratedInjector,
      CheckoutAuthActivity_GeneratedInjector,
      ActivityComponent,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      PromotionCodeActivity_GeneratedInjector,
      DataLayerUI_GeneratedInjector,
      BonusCardActivity_GeneratedInjector,
      BonusCardDetailActivity_GeneratedInjector,
      BonusHowToActivity_GeneratedInjector,
      GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint {
    // One ActivityC is built per activity instance from the builder ActivityRetainedC supplies; a
    // recreated activity gets a new ActivityC under the same retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The application root; Hilt keeps one per application. Both the jakarta and javax Singleton
   * annotations are present, so bindings scoped with either one are accepted here. The second
   * StoreFinderModule is written fully qualified because its simple name clashes with the imported
   * one, and the two must not bind the same key, or Dagger reports a duplicate binding.
   * AlarmReceiver and BonusCardWidget are injected at this level and see only application-wide
   * bindings, while VideoPlayerEntryPoint exposes singleton bindings to code that is not injected.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          AppModule.class,
          FeatureToggleModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          OnboardingModule.class,
          S2sTrackingModule.class,
          StoreFinderModule.class,
          de.taltenex.features.storefinder.di.StoreFinderModule.class,
          TrackingApiModule.class,
          TrackingModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      VideoPlayerEntryPoint,
      AlarmReceiver_GeneratedInjector,
      BonusCardWidget_GeneratedInjector,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
