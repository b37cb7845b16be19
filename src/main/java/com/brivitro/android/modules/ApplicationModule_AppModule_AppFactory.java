/*
 * Returns the App held by an AppModule, reading it from the module on each get() and storing
 * nothing else; if the module returns null, Preconditions throws a NullPointerException with the
 * fixed @Provides message.
 */
package com.brivitro.android.modules;

import com.brivitro.android.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_AppModule_AppFactory implements Factory<App> {
  private final ApplicationModule.AppModule module;

  public ApplicationModule_AppModule_AppFactory(ApplicationModule.AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return proxyApp(module);
  }

  public static ApplicationModule_AppModule_AppFactory create(ApplicationModule.AppModule module) {
    return new ApplicationModule_AppModule_AppFactory(module);
  }

  public static App proxyApp(ApplicationModule.AppModule instance) {
    return Preconditions.checkNotNull(instance.app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
