/*
 * Dagger factory that builds a BrazeManager from the application Context; get reads the context
 * from its provider and passes it to newInstance, which calls the constructor.
 */
package de.taltenex.model.tracking;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata marks the binding as singleton-scoped and qualifies its Context as the application
 * context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BrazeManager_Factory implements Factory<BrazeManager> {
  private final Provider<Context> contextProvider;

  private BrazeManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrazeManager get() {
    return newInstance(contextProvider.get());
  }

  public static BrazeManager_Factory create(Provider<Context> contextProvider) {
    return new BrazeManager_Factory(contextProvider);
  }

  // Static, so a caller can build the manager without a factory instance.
  public static BrazeManager newInstance(Context context) {
    return new BrazeManager(context);
  }
}
