/*
 * Builds TrackingUserIdManager instances for Dagger by taking a Context from the stored provider
 * and passing it to the constructor. The singleton scope metadata means the component caches one
 * instance. The factory itself creates a new object on every get call.
 */
package de.taltenex.features.core.data.local;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackingUserIdManager_Factory implements Factory<TrackingUserIdManager> {
  // The provider is only read inside get, so no Context is requested until an instance is actually
  // needed.
  private final Provider<Context> contextProvider;

  private TrackingUserIdManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingUserIdManager get() {
    return newInstance(contextProvider.get());
  }

  public static TrackingUserIdManager_Factory create(Provider<Context> contextProvider) {
    return new TrackingUserIdManager_Factory(contextProvider);
  }

  public static TrackingUserIdManager newInstance(Context context) {
    return new TrackingUserIdManager(context);
  }
}
