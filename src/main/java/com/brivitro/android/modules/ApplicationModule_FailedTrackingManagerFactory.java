/*
 * Supplies FailedTrackingManager to the dependency graph. get pulls the context, the OkHttp
 * client, the base URI string and the settings from their providers. It hands them to
 * ApplicationModule.failedTrackingManager through proxyFailedTrackingManager. Nothing is cached in
 * this class.
 */
package com.brivitro.android.modules;

import android.content.Context;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.FailedTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds FailedTrackingManager through the module method on every get(); the component wraps it
 * in DoubleCheck so that one manager owns the queue file.
 */
public final class ApplicationModule_FailedTrackingManagerFactory implements Factory<FailedTrackingManager> {
  /**
   * Each provider is asked for its value only when get runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> marktjagdIoOkHttpClientProvider;

  private final Provider<String> marktjagdIoBaseUriProvider;

  private final Provider<Settings> settingsProvider;

  public ApplicationModule_FailedTrackingManagerFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> marktjagdIoOkHttpClientProvider, Provider<String> marktjagdIoBaseUriProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.marktjagdIoOkHttpClientProvider = marktjagdIoOkHttpClientProvider;
    this.marktjagdIoBaseUriProvider = marktjagdIoBaseUriProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FailedTrackingManager get() {
    // The four providers are called in argument order on every call.
    return proxyFailedTrackingManager(contextProvider.get(), marktjagdIoOkHttpClientProvider.get(),
        marktjagdIoBaseUriProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry that builds the factory from the four providers.
   */
  public static ApplicationModule_FailedTrackingManagerFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> marktjagdIoOkHttpClientProvider, Provider<String> marktjagdIoBaseUriProvider,
      Provider<Settings> settingsProvider) {
    return new ApplicationModule_FailedTrackingManagerFactory(contextProvider, marktjagdIoOkHttpClientProvider,
        marktjagdIoBaseUriProvider, settingsProvider);
  }

  /**
   * Can also be called without providers when the four values are already at hand.
   */
  public static FailedTrackingManager proxyFailedTrackingManager(Context context,
      OkHttpClient marktjagdIoOkHttpClient, String marktjagdIoBaseUri, Settings settings) {
    // A null from the module method fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApplicationModule.failedTrackingManager(context, marktjagdIoOkHttpClient, marktjagdIoBaseUri, settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
