/*
 * Maps FavoritesSyncService to the builder of a one-off subcomponent, letting each service
 * instance be members-injected through a lookup by its class.
 */
package com.brivitro.android.modules;

import com.brivitro.android.favorites.FavoritesSyncService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent.class)
public abstract class InjectorsModule_FavoritesSyncService {
  private InjectorsModule_FavoritesSyncService() {}

  @Binds
  @IntoMap
  @ClassKey(FavoritesSyncService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoritesSyncServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface FavoritesSyncServiceSubcomponent extends AndroidInjector<FavoritesSyncService> {
    /**
     * create(service) calls seedInstance with the service and then build; the resulting
     * subcomponent injects that instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavoritesSyncService> {}
  }
}
