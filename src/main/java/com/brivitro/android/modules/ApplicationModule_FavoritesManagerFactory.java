/*
 * Builds a FavoritesManager from a database helper, a user service and a user registration, each
 * taken from its provider. ApplicationModule.favoritesManager adds the date format from ApiUtils
 * itself, so no provider is needed for it. Nothing is cached, so every get() yields a new manager,
 * and a null result throws a NullPointerException.
 */
package com.brivitro.android.modules;

import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.user_registration.UserRegister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FavoritesManagerFactory implements Factory<FavoritesManager> {
  /**
   * The three providers stay unresolved until get(); building the factory does not touch the
   * database or the network.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<UserRegister> userRegisterProvider;

  public ApplicationModule_FavoritesManagerFactory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UserService> userServiceProvider,
      Provider<UserRegister> userRegisterProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.userServiceProvider = userServiceProvider;
    this.userRegisterProvider = userRegisterProvider;
  }

  @Override
  public FavoritesManager get() {
    return proxyFavoritesManager(
        databaseHelperProvider.get(), userServiceProvider.get(), userRegisterProvider.get());
  }

  public static ApplicationModule_FavoritesManagerFactory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UserService> userServiceProvider,
      Provider<UserRegister> userRegisterProvider) {
    return new ApplicationModule_FavoritesManagerFactory(
        databaseHelperProvider, userServiceProvider, userRegisterProvider);
  }

  /**
   * Lets generated code pass ready values straight to the module method; the null check here is
   * the same one get() relies on.
   */
  public static FavoritesManager proxyFavoritesManager(
      DatabaseHelper databaseHelper, UserService userService, UserRegister userRegister) {
    return Preconditions.checkNotNull(
        ApplicationModule.favoritesManager(databaseHelper, userService, userRegister),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
