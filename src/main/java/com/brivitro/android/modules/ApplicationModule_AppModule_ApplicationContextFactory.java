/*
 * Returns the application context, which AppModule looks up through its App on each get() rather
 * than storing it; a null result makes Preconditions throw a NullPointerException with the fixed
 * @Provides message.
 */
package com.brivitro.android.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_AppModule_ApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule.AppModule module;

  public ApplicationModule_AppModule_ApplicationContextFactory(ApplicationModule.AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyApplicationContext(module);
  }

  public static ApplicationModule_AppModule_ApplicationContextFactory create(ApplicationModule.AppModule module) {
    return new ApplicationModule_AppModule_ApplicationContextFactory(module);
  }

  public static Context proxyApplicationContext(ApplicationModule.AppModule instance) {
    return Preconditions.checkNotNull(instance.applicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
