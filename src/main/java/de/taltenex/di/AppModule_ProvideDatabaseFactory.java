/*
 * Dagger factory that obtains the AppDatabase from AppModule.provideDatabase, using the
 * application Context. get resolves the context provider and passes the context to the static
 * provideDatabase, which rejects a null result. The Singleton scope appears only as metadata; this
 * class calls the module again on every get.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.database.AppDatabase;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  // Qualified with ApplicationContext, so the database is given the application context.
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, appContextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideDatabaseFactory(module, appContextProvider);
  }

  public static AppDatabase provideDatabase(AppModule instance, Context appContext) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(appContext));
  }
}
