/*
 * Builds URIResultHandler instances from a caller-supplied activity and parsed result, plus three
 * services fetched from providers on each create call. Every value is null-checked before use, and
 * a null raises NullPointerException naming its argument position.
 */
package com.brivitro.android.scan;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.uri_matching.AppUriMatcher;

import javax.inject.Provider;

public final class URIResultHandlerFactory {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public URIResultHandlerFactory(Provider<AppSettings> appSettingsProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<AppUriMatcher> uriMatcherProvider) {
    this.appSettingsProvider = checkNotNull(appSettingsProvider, 1);
    this.databaseHelperProvider = checkNotNull(databaseHelperProvider, 2);
    this.uriMatcherProvider = checkNotNull(uriMatcherProvider, 3);
  }

  /**
   * Calls get on each provider per handler, so whether handlers share a service instance depends
   * on each provider's scope. Indexes 3 to 5 refer to the provider values.
   */
  public URIResultHandler create(Activity activity, ParsedResult result) {
    return new URIResultHandler(
    checkNotNull(activity, 1), checkNotNull(result, 2), checkNotNull(appSettingsProvider.get(), 3), checkNotNull(databaseHelperProvider.get(), 4), checkNotNull(uriMatcherProvider.get(), 5));
  }

  /**
   * Returns its argument unchanged so checks can sit inline; argumentIndex counts from 1 in
   * parameter order.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
