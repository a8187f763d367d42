/*
 * Builds a StoreFinderViewModel for Dagger from two dependencies, a FusedLocationProviderClient
 * and a GooglePlacesApi. Each is drawn from its own provider on every get call and passed in that
 * order to newInstance. create only stores both providers, so neither dependency is built until
 * get runs.
 */
package de.taltenex.features.storefinder.domain.use_case;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.storefinder.data.remote.GooglePlacesApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreFinderViewModel_Factory implements Factory<StoreFinderViewModel> {
  private final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  private final Provider<GooglePlacesApi> placesApiProvider;

  private StoreFinderViewModel_Factory(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<GooglePlacesApi> placesApiProvider) {
    this.fusedLocationClientProvider = fusedLocationClientProvider;
    this.placesApiProvider = placesApiProvider;
  }

  @Override
  public StoreFinderViewModel get() {
    // The location client is fetched before the places API, and the arguments keep the
    // constructor's parameter order.
    return newInstance(fusedLocationClientProvider.get(), placesApiProvider.get());
  }

  public static StoreFinderViewModel_Factory create(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<GooglePlacesApi> placesApiProvider) {
    return new StoreFinderViewModel_Factory(fusedLocationClientProvider, placesApiProvider);
  }

  /**
   * Both arguments go straight to the constructor with no null checks here.
   */
  public static StoreFinderViewModel newInstance(FusedLocationProviderClient fusedLocationClient,
      GooglePlacesApi placesApi) {
    return new StoreFinderViewModel(fusedLocationClient, placesApi);
  }
}
