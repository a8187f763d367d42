/*
 * Creates DeeplinkResolutionGate objects with the no-argument constructor. One shared factory
 * object sits in a lazily loaded holder class. get() still builds a new gate on every call, so the
 * singleton scope named in the annotation has to be kept by whatever wraps this factory.
 */
package de.taltenex.tracking.s2s;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class DeeplinkResolutionGate_Factory implements Factory<DeeplinkResolutionGate> {
  @Override
  public DeeplinkResolutionGate get() {
    return newInstance();
  }

  public static DeeplinkResolutionGate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeeplinkResolutionGate newInstance() {
    return new DeeplinkResolutionGate();
  }

  // Holder class delays building the shared factory until create() first touches it.
  private static final class InstanceHolder {
    static final DeeplinkResolutionGate_Factory INSTANCE = new DeeplinkResolutionGate_Factory();
  }
}
