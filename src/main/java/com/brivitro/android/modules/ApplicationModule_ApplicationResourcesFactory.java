/*
 * Each get() asks the Context provider for a context and passes it to
 * ApplicationModule.applicationResources, which reads Resources from the localized context; a null
 * result throws a NullPointerException. Nothing is cached, so each call fetches the Resources
 * again.
 */
package com.brivitro.android.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ApplicationResourcesFactory implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ApplicationResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return proxyApplicationResources(contextProvider.get());
  }

  public static ApplicationModule_ApplicationResourcesFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ApplicationResourcesFactory(contextProvider);
  }

  public static Resources proxyApplicationResources(Context context) {
    return Preconditions.checkNotNull(ApplicationModule.applicationResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
