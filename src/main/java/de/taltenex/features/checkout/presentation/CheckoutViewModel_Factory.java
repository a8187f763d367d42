/*
 * Supplies CheckoutViewModel instances for Dagger. The view model takes no dependencies, so a
 * single shared factory is created lazily in InstanceHolder when create() is first called, and
 * each get() returns a new view model.
 */
package de.taltenex.features.checkout.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  @Override
  public CheckoutViewModel get() {
    return newInstance();
  }

  public static CheckoutViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutViewModel newInstance() {
    return new CheckoutViewModel();
  }

  private static final class InstanceHolder {
    static final CheckoutViewModel_Factory INSTANCE = new CheckoutViewModel_Factory();
  }
}
