/*
 * Each get() takes a context from its provider and returns that context's ContentResolver through
 * ApplicationModule.contentResolver. A null result makes Preconditions throw a
 * NullPointerException with the fixed @Provides message; nothing is cached between calls.
 */
package com.brivitro.android.modules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ContentResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return proxyContentResolver(contextProvider.get());
  }

  public static ApplicationModule_ContentResolverFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ContentResolverFactory(contextProvider);
  }

  public static ContentResolver proxyContentResolver(Context context) {
    return Preconditions.checkNotNull(ApplicationModule.contentResolver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
