/*
 * Builds NotificationViewModel instances for Dagger. get takes a NotificationRepository from the
 * stored provider and hands it to the static newInstance, which calls the constructor. The
 * constructor is private, so factories come only from create, while newInstance serves callers
 * that already hold a repository.
 */
package de.taltenex.features.themeworld.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.themeworld.domain.repository.NotificationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private NotificationViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The provider is asked again on every call, and each call returns a new view model, so two
    // get calls never yield the same object.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }
}
