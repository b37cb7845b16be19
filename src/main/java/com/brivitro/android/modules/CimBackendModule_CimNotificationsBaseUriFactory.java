/*
 * Resolves the notifications base URI by drawing a Context, a Settings and the CIM base URI from
 * three providers and passing them to CimBackendModule.cimNotificationsBaseUri. All three are
 * fetched on each get, so the choice between a stored URL, a derived host path and the built-in
 * default is made again every time.
 */
package com.brivitro.android.modules;

import android.content.Context;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CimBackendModule_CimNotificationsBaseUriFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Supplies the CIM URI whose host decides whether the derived /notifications/ path is used.
   */
  private final Provider<String> cimUriProvider;

  public CimBackendModule_CimNotificationsBaseUriFactory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<String> cimUriProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.cimUriProvider = cimUriProvider;
  }

  @Override
  public String get() {
    return proxyCimNotificationsBaseUri(contextProvider.get(), settingsProvider.get(), cimUriProvider.get());
  }

  public static CimBackendModule_CimNotificationsBaseUriFactory create(
      Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<String> cimUriProvider) {
    return new CimBackendModule_CimNotificationsBaseUriFactory(contextProvider, settingsProvider, cimUriProvider);
  }

  public static String proxyCimNotificationsBaseUri(Context context, Settings settings, String cimUri) {
    // A null result throws a NullPointerException with this message; the module method itself
    // returns one of its three computed strings.
    return Preconditions.checkNotNull(CimBackendModule.cimNotificationsBaseUri(context, settings, cimUri), "Cannot return null from a non-@Nullable @Provides method");
  }
}
