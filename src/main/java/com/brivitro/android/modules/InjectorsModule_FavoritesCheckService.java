/*
 * Registers FavoritesCheckService, from the favorites.check package, in the injector map with a
 * factory that builds a subcomponent around each service instance and injects it.
 */
package com.brivitro.android.modules;

import com.brivitro.android.favorites.check.FavoritesCheckService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent.class)
public abstract class InjectorsModule_FavoritesCheckService {
  private InjectorsModule_FavoritesCheckService() {}

  @Binds
  @IntoMap
  @ClassKey(FavoritesCheckService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoritesCheckServiceSubcomponent.Builder builder);

  /**
   * No modules are declared, so the service's dependencies come from the parent component's
   * bindings.
   */
  @Subcomponent
  public interface FavoritesCheckServiceSubcomponent extends AndroidInjector<FavoritesCheckService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavoritesCheckService> {}
  }
}
