/*
 * Supplies the Gson instance by calling AppModule.provideGson. That method takes no inputs, so
 * this factory holds only the module and no providers.
 */
package de.taltenex.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  private AppModule_ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each call invokes the module method again; this class caches no Gson.
    return provideGson(module);
  }

  public static AppModule_ProvideGsonFactory create(AppModule module) {
    return new AppModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(AppModule module) {
    // Throws a NullPointerException if provideGson returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }
}
