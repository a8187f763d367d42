/*
 * Sets the notificationRepository field of an AlarmReceiver from a provider. create wraps the
 * provider, and injectMembers fetches a NotificationRepository from it on every call and assigns
 * it through the static setter, which is public and can also be called with a ready instance.
 */
package de.taltenex.model.receiver;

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
public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  // Asked once per injectMembers call, so whether receivers share one repository is decided by its
  // binding, not here.
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private AlarmReceiver_MembersInjector(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new AlarmReceiver_MembersInjector(notificationRepositoryProvider);
  }

  @InjectedFieldSignature("de.taltenex.model.receiver.AlarmReceiver.notificationRepository")
  public static void injectNotificationRepository(AlarmReceiver instance,
      NotificationRepository notificationRepository) {
    // Writes the field directly, so that field must not be private to AlarmReceiver.
    instance.notificationRepository = notificationRepository;
  }
}
