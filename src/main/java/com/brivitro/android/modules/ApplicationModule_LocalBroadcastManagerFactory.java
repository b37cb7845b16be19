/*
 * Produces the LocalBroadcastManager binding by taking a Context from its provider and passing it
 * to ApplicationModule.localBroadcastManager on every get(). The constructor and create() only
 * store the provider, so no Context is requested until the first get().
 */
package com.brivitro.android.modules;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_LocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_LocalBroadcastManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return proxyLocalBroadcastManager(contextProvider.get());
  }

  public static ApplicationModule_LocalBroadcastManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_LocalBroadcastManagerFactory(contextProvider);
  }

  public static LocalBroadcastManager proxyLocalBroadcastManager(Context context) {
    // If the module method returns null, this throws a NullPointerException with the message below
    // instead of letting null be injected.
    return Preconditions.checkNotNull(
        ApplicationModule.localBroadcastManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
