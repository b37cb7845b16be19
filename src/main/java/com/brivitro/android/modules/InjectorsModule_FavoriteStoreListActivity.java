/*
 * Binds FavoriteStoreListActivity to a subcomponent builder in the class-keyed injector map. The
 * activity is then injected by a subcomponent created and seeded for that one instance.
 */
package com.brivitro.android.modules;

import com.brivitro.android.activity.FavoriteStoreListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent.class)
public abstract class InjectorsModule_FavoriteStoreListActivity {
  private InjectorsModule_FavoriteStoreListActivity() {}

  /**
   * StoreListActivity has a separate entry; this key matches FavoriteStoreListActivity alone.
   */
  @Binds
  @IntoMap
  @ClassKey(FavoriteStoreListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoriteStoreListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FavoriteStoreListActivitySubcomponent extends AndroidInjector<FavoriteStoreListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavoriteStoreListActivity> {}
  }
}
