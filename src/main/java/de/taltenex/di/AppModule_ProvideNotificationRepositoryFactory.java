/*
 * Supplies the notification repository by passing a NotifyDataStore to
 * AppModule.provideNotificationRepository. That is the same type
 * AppModule_ProvideNotifyDataStoreFactory produces. get resolves the store from its provider on
 * each call and delegates to the static provideNotificationRepository, which refuses a null
 * result.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.themeworld.data.local.store.NotifyDataStore;
import de.taltenex.features.themeworld.domain.repository.NotificationRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final AppModule module;

  /**
   * Not queried until get runs, so building this factory does not create or open any store.
   */
  private final Provider<NotifyDataStore> storeProvider;

  private AppModule_ProvideNotificationRepositoryFactory(AppModule module,
      Provider<NotifyDataStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public NotificationRepository get() {
    // The store is fetched before the module method runs. If the provider throws, no repository is
    // built.
    return provideNotificationRepository(module, storeProvider.get());
  }

  public static AppModule_ProvideNotificationRepositoryFactory create(AppModule module,
      Provider<NotifyDataStore> storeProvider) {
    return new AppModule_ProvideNotificationRepositoryFactory(module, storeProvider);
  }

  public static NotificationRepository provideNotificationRepository(AppModule module,
      NotifyDataStore store) {
    // A null from the module method surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationRepository(store));
  }
}
