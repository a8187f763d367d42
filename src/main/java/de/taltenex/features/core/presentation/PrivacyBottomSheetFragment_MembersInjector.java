/*
 * Fills the deeplinkHandler field of a PrivacyBottomSheetFragment. create stores a provider, and
 * injectMembers asks that provider for a handler and passes it to the static
 * injectDeeplinkHandler. That method writes the field with a plain assignment, so the field must
 * be visible from this package.
 */
package de.taltenex.features.core.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivacyBottomSheetFragment_MembersInjector implements MembersInjector<PrivacyBottomSheetFragment> {
  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private PrivacyBottomSheetFragment_MembersInjector(
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider) {
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
  }

  @Override
  public void injectMembers(PrivacyBottomSheetFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one handler
    // depends on how the handler is scoped.
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
  }

  public static MembersInjector<PrivacyBottomSheetFragment> create(
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider) {
    return new PrivacyBottomSheetFragment_MembersInjector(deeplinkHandlerProvider);
  }

  // Static, so a caller that already holds a handler can set the field without building an
  // injector. The value is assigned with no null check.
  @InjectedFieldSignature("de.taltenex.features.core.presentation.PrivacyBottomSheetFragment.deeplinkHandler")
  public static void injectDeeplinkHandler(PrivacyBottomSheetFragment instance,
      DeeplinkHandlerInterface deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }
}
