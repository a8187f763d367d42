/*
 * Supplies an AlarmManager on request. get() takes the application Context from its provider and
 * passes it, with the stored AppModule, to the static provideAlarmManager, which hands both to the
 * module method.
 */
package de.taltenex.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module, appContextProvider.get());
  }

  private AppModule_ProvideAlarmManagerFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  public static AppModule_ProvideAlarmManagerFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideAlarmManagerFactory(module, appContextProvider);
  }

  /**
   * The module's result is returned as is, with no Preconditions null check, so whatever
   * AppModule.provideAlarmManager returns, null included, reaches the caller.
   */
  public static AlarmManager provideAlarmManager(AppModule instance, Context appContext) {
    return instance.provideAlarmManager(appContext);
  }
}
