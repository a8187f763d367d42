/*
 * Builds ForgotPasswordViewModel instances from one API provider. Each get call reads the provider
 * and passes its value to newInstance, so every call returns a new view model.
 */
package de.taltenex.features.authentication.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<TaltenexApi> taltenexApiProvider;

  private ForgotPasswordViewModel_Factory(Provider<TaltenexApi> taltenexApiProvider) {
    this.taltenexApiProvider = taltenexApiProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The provider is read only at this point, not when the factory is created.
    return newInstance(taltenexApiProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<TaltenexApi> taltenexApiProvider) {
    return new ForgotPasswordViewModel_Factory(taltenexApiProvider);
  }

  public static ForgotPasswordViewModel newInstance(TaltenexApi taltenexApi) {
    return new ForgotPasswordViewModel(taltenexApi);
  }
}
