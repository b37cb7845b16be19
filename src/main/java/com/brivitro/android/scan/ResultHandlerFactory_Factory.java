/*
 * Dagger factory that builds a ResultHandlerFactory from a provider of URIResultHandlerFactory.
 */
package com.brivitro.android.scan;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultHandlerFactory_Factory implements Factory<ResultHandlerFactory> {
  private final Provider<URIResultHandlerFactory> uriResultHandlerFactoryProvider;

  public ResultHandlerFactory_Factory(
      Provider<URIResultHandlerFactory> uriResultHandlerFactoryProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // throws NullPointerException in get.
    assert uriResultHandlerFactoryProvider != null;
    this.uriResultHandlerFactoryProvider = uriResultHandlerFactoryProvider;
  }

  @Override
  public ResultHandlerFactory get() {
    // Each call builds a new ResultHandlerFactory around a freshly requested
    // URIResultHandlerFactory; nothing is cached here.
    return new ResultHandlerFactory(uriResultHandlerFactoryProvider.get());
  }

  public static Factory<ResultHandlerFactory> create(
      Provider<URIResultHandlerFactory> uriResultHandlerFactoryProvider) {
    return new ResultHandlerFactory_Factory(uriResultHandlerFactoryProvider);
  }
}
