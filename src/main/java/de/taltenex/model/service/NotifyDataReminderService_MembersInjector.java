/*
 * Sets a NotifyDataReminderService's notificationRepository field. create wraps a provider, and
 * injectMembers pulls a NotificationRepository from it on each call and hands it to the static
 * setter, which is public and can also be called with a ready instance.
 */
package de.taltenex.model.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.features.themeworld.domain.repository.NotificationRepository;

/**
 * Hilt injector for Android components
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotifyDataReminderService_MembersInjector implements MembersInjector<NotifyDataReminderService> {
  // Queried once per injectMembers call; whether the same repository comes back each time is
  // decided by its binding, not here.
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private NotifyDataReminderService_MembersInjector(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public void injectMembers(NotifyDataReminderService instance) {
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
  }

  public static MembersInjector<NotifyDataReminderService> create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotifyDataReminderService_MembersInjector(notificationRepositoryProvider);
  }

  @InjectedFieldSignature("de.taltenex.model.service.NotifyDataReminderService.notificationRepository")
  public static void injectNotificationRepository(NotifyDataReminderService instance,
      NotificationRepository notificationRepository) {
    // Direct field write, so the target field must not be private.
    instance.notificationRepository = notificationRepository;
  }
}
