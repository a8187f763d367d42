/*
 * Dagger factory for SessionHeaderStore, which needs no dependencies: one shared factory exists,
 * yet each get or newInstance constructs a fresh store.
 */
package de.taltenex.features.core.data.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionHeaderStore_Factory implements Factory<SessionHeaderStore> {
  @Override
  public SessionHeaderStore get() {
    return newInstance();
  }

  public static SessionHeaderStore_Factory create() {
    // InstanceHolder loads only on the first create call, so the shared factory is built lazily
    // and once, by JVM class-initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static SessionHeaderStore newInstance() {
    return new SessionHeaderStore();
  }

  private static final class InstanceHolder {
    static final SessionHeaderStore_Factory INSTANCE = new SessionHeaderStore_Factory();
  }
}
