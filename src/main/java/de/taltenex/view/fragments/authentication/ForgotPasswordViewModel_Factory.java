/*
 * Creates ForgotPasswordViewModel objects from an TaltenexApi provider. get() asks the provider
 * for an API on each call and passes it to newInstance, which always constructs a new view model,
 * so no instance is reused between calls. create only wraps the constructor.
 */
package de.taltenex.view.fragments.authentication;

import dagger.internal.Factory;

import de.taltenex.data.remote.TaltenexApi;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<TaltenexApi> taltenexApiProvider;

  public ForgotPasswordViewModel_Factory(Provider<TaltenexApi> taltenexApiProvider) {
    this.taltenexApiProvider = taltenexApiProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return newInstance(taltenexApiProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<TaltenexApi> taltenexApiProvider) {
    return new ForgotPasswordViewModel_Factory(taltenexApiProvider);
  }

  public static ForgotPasswordViewModel newInstance(TaltenexApi taltenexApi) {
    return new ForgotPasswordViewModel(taltenexApi);
  }
}
