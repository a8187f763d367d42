/*
 * Builds S2sTrackingRepository objects from an S2sTrackingApi provider. get() asks the provider
 * for an api and passes it to newInstance(). Nothing is cached here, so the singleton scope named
 * in the annotation is kept by the caller. Each create() call returns a new factory around the
 * given provider.
 */
package de.taltenex.tracking.s2s;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class S2sTrackingRepository_Factory implements Factory<S2sTrackingRepository> {
  private final Provider<S2sTrackingApi> apiProvider;

  private S2sTrackingRepository_Factory(Provider<S2sTrackingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public S2sTrackingRepository get() {
    return newInstance(apiProvider.get());
  }

  public static S2sTrackingRepository_Factory create(Provider<S2sTrackingApi> apiProvider) {
    return new S2sTrackingRepository_Factory(apiProvider);
  }

  // Static path for callers that already hold an api object and need no provider.
  public static S2sTrackingRepository newInstance(S2sTrackingApi api) {
    return new S2sTrackingRepository(api);
  }
}
