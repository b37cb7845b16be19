/*
 * Hands out the WebView cookie manager from ApplicationModule.webkitCookieManager. The factory
 * needs no inputs, so a single shared instance serves every create call.
 */
package com.brivitro.android.modules;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_WebkitCookieManagerFactory implements Factory<CookieManager> {
  /**
   * Holds no per-use state, so one object can be returned by every create call.
   */
  private static final ApplicationModule_WebkitCookieManagerFactory INSTANCE = new ApplicationModule_WebkitCookieManagerFactory();

  @Override
  public CookieManager get() {
    return proxyWebkitCookieManager();
  }

  public static ApplicationModule_WebkitCookieManagerFactory create() {
    return INSTANCE;
  }

  public static CookieManager proxyWebkitCookieManager() {
    // Each get calls the module method again; a null result throws a NullPointerException.
    return Preconditions.checkNotNull(ApplicationModule.webkitCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
