/*
 * A Dagger factory that produces an OnboardingRepository from a Context provider. create wraps the
 * provider; get reads the context and passes it to the static provideOnBoardingRepository. That
 * static method calls OnboardingModule and can also be called directly with a context.
 */
package de.taltenex.features.onboarding.common;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.onboarding.domain.repository.OnboardingRepository;

/**
 * Declares singleton scope and an application Context. The factory keeps no instance, so each
 * get() calls the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class OnboardingModule_ProvideOnBoardingRepositoryFactory implements Factory<OnboardingRepository> {
  private final Provider<Context> contextProvider;

  private OnboardingModule_ProvideOnBoardingRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingRepository get() {
    // The context is read from the provider again on each get.
    return provideOnBoardingRepository(contextProvider.get());
  }

  public static OnboardingModule_ProvideOnBoardingRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new OnboardingModule_ProvideOnBoardingRepositoryFactory(contextProvider);
  }

  public static OnboardingRepository provideOnBoardingRepository(Context context) {
    // If the module method returns null, this call fails with an exception instead of handing null
    // to consumers.
    return Preconditions.checkNotNullFromProvides(OnboardingModule.INSTANCE.provideOnBoardingRepository(context));
  }
}
