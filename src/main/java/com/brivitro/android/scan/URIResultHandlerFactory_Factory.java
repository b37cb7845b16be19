/*
 * Dagger Factory that returns a new URIResultHandlerFactory on each get, wired with the same three
 * providers it was built with. The providers themselves, not their values, are handed on, so the
 * services are resolved later inside URIResultHandlerFactory.create. The static create method is
 * how this factory is built.
 */
package com.brivitro.android.scan;

import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.uri_matching.AppUriMatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class URIResultHandlerFactory_Factory implements Factory<URIResultHandlerFactory> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public URIResultHandlerFactory_Factory(Provider<AppSettings> appSettingsProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<AppUriMatcher> uriMatcherProvider) {
    // These asserts act only when Java assertions are enabled; otherwise a null provider is stored
    // and then rejected by URIResultHandlerFactory's constructor when get runs.
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert uriMatcherProvider != null;
    this.uriMatcherProvider = uriMatcherProvider;
  }

  @Override
  public URIResultHandlerFactory get() {
    return new URIResultHandlerFactory(appSettingsProvider, databaseHelperProvider, uriMatcherProvider);
  }

  public static Factory<URIResultHandlerFactory> create(Provider<AppSettings> appSettingsProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<AppUriMatcher> uriMatcherProvider) {
    return new URIResultHandlerFactory_Factory(appSettingsProvider, databaseHelperProvider, uriMatcherProvider);
  }
}
