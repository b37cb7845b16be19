/*
 * Holds no providers, so one shared INSTANCE serves every caller; even so, each get() creates a
 * new ACCEPT_ALL CookieManager through ApplicationModule.cookieManager.
 */
package com.brivitro.android.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

public final class ApplicationModule_CookieManagerFactory implements Factory<CookieManager> {
  private static final ApplicationModule_CookieManagerFactory INSTANCE = new ApplicationModule_CookieManagerFactory();

  @Override
  public CookieManager get() {
    return proxyCookieManager();
  }

  public static ApplicationModule_CookieManagerFactory create() {
    return INSTANCE;
  }

  public static CookieManager proxyCookieManager() {
    return Preconditions.checkNotNull(ApplicationModule.cookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
