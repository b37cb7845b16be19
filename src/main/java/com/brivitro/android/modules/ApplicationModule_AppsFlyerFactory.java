/*
 * Takes the user UUID, the App and the application context from providers and hands them to
 * ApplicationModule.appsFlyer, which configures and starts the library before returning it.
 */
package com.brivitro.android.modules;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.brivitro.android.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AppsFlyerFactory implements Factory<AppsFlyerLib> {
  /**
   * Whatever String binding is wired here becomes the customer user ID, so it has to be the user
   * UUID binding and not another String such as the visitor ID.
   */
  private final Provider<String> userUUIDProvider;

  private final Provider<App> appProvider;

  private final Provider<Context> applicationContextProvider;

  public ApplicationModule_AppsFlyerFactory(
      Provider<String> userUUIDProvider,
      Provider<App> appProvider,
      Provider<Context> applicationContextProvider) {
    this.userUUIDProvider = userUUIDProvider;
    this.appProvider = appProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppsFlyerLib get() {
    return proxyAppsFlyer(
        userUUIDProvider.get(), appProvider.get(), applicationContextProvider.get());
  }

  public static ApplicationModule_AppsFlyerFactory create(
      Provider<String> userUUIDProvider,
      Provider<App> appProvider,
      Provider<Context> applicationContextProvider) {
    return new ApplicationModule_AppsFlyerFactory(
        userUUIDProvider, appProvider, applicationContextProvider);
  }

  public static AppsFlyerLib proxyAppsFlyer(
      String userUUID, App app, Context applicationContext) {
    return Preconditions.checkNotNull(
        ApplicationModule.appsFlyer(userUUID, app, applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
