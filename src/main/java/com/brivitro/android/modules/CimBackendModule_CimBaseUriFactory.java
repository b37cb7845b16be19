/*
 * Supplies the CIM base URI String by reading AppSettings from the provider and calling
 * CimBackendModule.cimBaseUri. Each get reads AppSettings again, so a changed base URL is seen by
 * the next consumer that resolves it.
 */
package com.brivitro.android.modules;

import com.brivitro.android.misc.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CimBackendModule_CimBaseUriFactory implements Factory<String> {
  private final Provider<AppSettings> appSettingsProvider;

  public CimBackendModule_CimBaseUriFactory(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public String get() {
    return proxyCimBaseUri(appSettingsProvider.get());
  }

  public static CimBackendModule_CimBaseUriFactory create(Provider<AppSettings> appSettingsProvider) {
    return new CimBackendModule_CimBaseUriFactory(appSettingsProvider);
  }

  public static String proxyCimBaseUri(AppSettings appSettings) {
    // A null base URL from AppSettings ends here as a NullPointerException rather than reaching
    // the Retrofit builder.
    return Preconditions.checkNotNull(CimBackendModule.cimBaseUri(appSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
