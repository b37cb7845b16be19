/*
 * Supplies AppUriMatcher to Dagger: each get() resolves the Context provider and constructs a new
 * AppUriMatcher with it.
 */
package com.brivitro.android.uri_matching;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUriMatcher_Factory implements Factory<AppUriMatcher> {
  private final Provider<Context> contextProvider;

  public AppUriMatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUriMatcher get() {
    // The Context is fetched on each call rather than held, so every matcher uses the provider's
    // current value.
    return newAppUriMatcher(contextProvider.get());
  }

  public static AppUriMatcher_Factory create(Provider<Context> contextProvider) {
    return new AppUriMatcher_Factory(contextProvider);
  }

  public static AppUriMatcher newAppUriMatcher(Context context) {
    return new AppUriMatcher(context);
  }
}
