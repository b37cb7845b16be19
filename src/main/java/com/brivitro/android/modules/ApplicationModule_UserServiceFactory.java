/*
 * Supplies a UserService to the Dagger graph by taking a Retrofit from the provider and passing it
 * to ApplicationModule.userService. Each get call asks the provider and the module method again.
 */
package com.brivitro.android.modules;

import com.brivitro.android.rest.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_UserServiceFactory implements Factory<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_UserServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return proxyUserService(retrofitProvider.get());
  }

  public static ApplicationModule_UserServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_UserServiceFactory(retrofitProvider);
  }

  public static UserService proxyUserService(Retrofit retrofit) {
    // Fails fast with a NullPointerException when the module method yields null, so injected code
    // never receives a null UserService.
    return Preconditions.checkNotNull(ApplicationModule.userService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
